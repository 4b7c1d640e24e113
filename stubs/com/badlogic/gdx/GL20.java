// Stand-in for libGDX's GL20, written for this project; only the members its code calls.
package com.badlogic.gdx;

/** Nothing is drawn here. */
public class GL20 {
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;

    public void glClear(int mask) {
    }
}
