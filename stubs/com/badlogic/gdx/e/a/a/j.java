// Stand-in for libGDX's RepeatAction (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class j extends Action {
    /** How many times; -1 forever. */
    public int d;
    private Action action;
    private int executed;

    public void a(Action action) {
        this.action = action;
        action.a(owner);
    }

    @Override
    public void a(Actor actor) {
        super.a(actor);
        if (action != null) action.a(actor);
    }

    @Override
    public boolean a(float delta) {
        if (executed == d) return true;
        if (action.a(delta)) {
            executed++;
            if (executed == d) return true;
            action.restart();
        }
        return false;
    }

    @Override
    public void restart() {
        executed = 0;
        action.restart();
    }
}
