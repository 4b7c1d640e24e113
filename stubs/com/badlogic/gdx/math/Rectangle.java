// Stand-in for libGDX's Rectangle, written for this project; only the members its code calls.
package com.badlogic.gdx.math;

public class Rectangle {
    /** x, y, width, height. */
    public float c, d, e, f;

    public Rectangle() {
    }

    public Rectangle(Rectangle r) {
        c = r.c;
        d = r.d;
        e = r.e;
        f = r.f;
    }
}
