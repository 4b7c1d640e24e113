// Stand-in for libGDX's GL20, written for this project; only the members its code calls.
package com.badlogic.gdx;

/** Nothing is drawn here. */
public class GL20 {
    public void glClear(int mask) {
    }
}
