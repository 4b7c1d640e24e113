// Stand-in for libGDX's SequenceAction (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its actions one after another. */
public class m extends Action {
    final Action[] actions;
    private int index;

    public m(Action... actions) {
        this.actions = actions;
    }

    @Override
    public void a(Actor actor) {
        super.a(actor);
        for (Action action : actions) action.a(actor);
    }

    @Override
    public boolean a(float delta) {
        if (index < actions.length && actions[index].a(delta)) index++;
        return index >= actions.length;
    }

    @Override
    public void restart() {
        index = 0;
        for (Action action : actions) action.restart();
    }
}
