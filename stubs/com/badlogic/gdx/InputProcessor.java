// Stand-in for libGDX's InputProcessor, written for this project; only the members its code calls.
package com.badlogic.gdx;

/** Touches in screen coordinates (y down). */
public interface InputProcessor {
    boolean touchDown(int x, int y, int pointer, int button);

    boolean touchDragged(int x, int y, int pointer);

    boolean touchUp(int x, int y, int pointer, int button);
}
