// Stand-in for libGDX's Actor (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.scenes.scene2d;

/** The same actor as the short-named one. */
public class Actor extends com.badlogic.gdx.e.a.b_2 {
}
