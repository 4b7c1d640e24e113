// Stand-in for libGDX's Action (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class Action {
    /** The actor it runs on. */
    public Actor owner;

    /** Runs for delta seconds; true when done. */
    public abstract boolean a(float delta);

    /** Attaches to the actor; null detaches. */
    public void a(Actor actor) {
        owner = actor;
    }

    /** Makes it ready to run again from the start. */
    public void restart() {
    }
}
