// Stand-in for libGDX's Color (short name), written for this project; only the members its code calls.
package com.badlogic.gdx.graphics;

public class b extends Color {
    /** White, black, and gold for highlights. */
    public static final b b = new b(0xffffffff), c = new b(0xff000000), p = new b(0xffffd700);

    public b() {
    }

    public b(int argb) {
        super(argb);
    }

    /** Sets the colour from an Android ARGB int. */
    public static void b(Color color, int argb) {
        color.argb = argb;
    }
}
