// Stand-in for libGDX's Color, written for this project; only the members its code calls.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(0xffffffff), BLACK = new Color(0xff000000),
            GOLD = new Color(0xffffd700);

    /** The colour as an Android ARGB int. */
    public int argb;

    public Color() {
    }

    public Color(int argb) {
        this.argb = argb;
    }

    /** Sets the colour from an Android ARGB int. */
    public static void argb8888ToColor(Color color, int argb) {
        color.argb = argb;
    }
}
