// Stand-in for libGDX's Matrix4, written for this project; only the members its code calls.
package com.badlogic.gdx.math;

public class Matrix4 {
    /** Column-major, identity at first. */
    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
