// Stand-in for libGDX's TemporalAction (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Runs over {@code e} seconds of frame time. */
public abstract class TemporalAction extends Action {
    /** The duration in seconds. */
    public float e;
    private float time;
    private boolean began;

    @Override
    public boolean a(float delta) {
        if (!began) {
            began = true;
            begin();
        }
        time += delta;
        boolean done = time >= e;
        update(done ? 1f : time / e);
        return done;
    }

    protected void begin() {
    }

    /** percent goes from 0 to 1. */
    protected abstract void update(float percent);

    @Override
    public void restart() {
        time = 0;
        began = false;
    }
}
