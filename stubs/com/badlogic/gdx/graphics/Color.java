// Stand-in for libGDX's Color, written for this project; only the members its code calls.
package com.badlogic.gdx.graphics;

public class Color {
    /** The colour as an Android ARGB int. */
    public int argb;

    public Color() {
    }

    public Color(int argb) {
        this.argb = argb;
    }
}
