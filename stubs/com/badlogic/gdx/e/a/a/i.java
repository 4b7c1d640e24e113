// Stand-in for libGDX's RemoveActorAction (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.e.a.a_2;
import com.badlogic.gdx.e.a.b_2;

/** Removes its target (else its actor) from the parent. */
public class i extends a_2 {
    private b_2 target;

    public void b(b_2 target) {
        this.target = target;
    }

    @Override
    public boolean a(float delta) {
        (target != null ? target : owner).a();
        return true;
    }
}
