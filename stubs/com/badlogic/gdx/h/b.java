// Stand-in for libGDX's Graphics.DisplayMode, written for this project; only the members its code calls.
package com.badlogic.gdx.h;

public class b {
    /** Width and height in pixels. */
    public final int a, b;

    public b(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
