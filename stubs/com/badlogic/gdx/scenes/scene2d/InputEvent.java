// Stand-in for libGDX's InputEvent (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent {
}
