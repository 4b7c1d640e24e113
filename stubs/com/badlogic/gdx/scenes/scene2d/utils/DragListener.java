// Stand-in for libGDX's DragListener (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** The stage calls touchDragged and touchUp for touches that began on the listener's actor. */
public class DragListener {
    private boolean dragging;

    /** While dragging, in the actor's coordinates. */
    public void a(float x, float y) {
    }

    /** On release after a drag. */
    public void b(InputEvent event, float x, float y, int pointer) {
    }

    public void touchDragged(float x, float y) {
        dragging = true;
        a(x, y);
    }

    public void touchUp(InputEvent event, float x, float y, int pointer) {
        if (!dragging) return;
        dragging = false;
        b(event, x, y, pointer);
    }
}
