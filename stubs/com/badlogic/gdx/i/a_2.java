// Stand-in for libGDX's Input.Orientation, written for this project; only the members its code calls.
package com.badlogic.gdx.i;

/** a landscape, b portrait. */
public enum a_2 {
    a, b
}
