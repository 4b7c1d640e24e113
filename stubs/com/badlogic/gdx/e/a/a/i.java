// Stand-in for libGDX's RemoveActorAction (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Removes its target (else its actor) from the parent. */
public class i extends Action {
    private Actor target;

    public void b(Actor target) {
        this.target = target;
    }

    @Override
    public boolean a(float delta) {
        (target != null ? target : owner).a();
        return true;
    }
}
