// Stand-in for libGDX's InputEvent (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a;

public class f {
}
