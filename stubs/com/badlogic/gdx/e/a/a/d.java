// Stand-in for libGDX's DelayAction (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;

public class d extends Action {
    /** The delay in seconds. */
    public float d;
    private float time;

    @Override
    public boolean a(float delta) {
        time += delta;
        return time >= d;
    }

    @Override
    public void restart() {
        time = 0;
    }
}
