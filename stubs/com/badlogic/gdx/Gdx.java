// Stand-in for libGDX's Gdx, written for this project; only the members its code calls.
package com.badlogic.gdx;

/** Same statics as {@link g}; {@code app} is set together with {@code g.a}. */
public class Gdx extends g {
    public static Application app;
}
