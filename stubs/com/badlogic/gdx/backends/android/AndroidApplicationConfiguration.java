// Stand-in for libGDX's AndroidApplicationConfiguration, written for this project; only the members its code calls.
package com.badlogic.gdx.backends.android;

/** Flags kept but not read: nothing is drawn. */
public class AndroidApplicationConfiguration {
    public boolean j, n, h, s;
}
