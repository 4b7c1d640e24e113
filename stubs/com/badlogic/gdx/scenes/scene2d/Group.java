// Stand-in for libGDX's Group (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Group extends Actor {
    /** The children, bottom first. */
    public final com.badlogic.gdx.utils.Array<Actor> s = new com.badlogic.gdx.utils.Array<>();

    public void addActor(Actor actor) {
        if (actor.b_3 != null) actor.b_3.c(actor);
        s.add(actor);
        actor.b_3 = this;
    }

    /** The first actor of that name among the children and their children. */
    public Actor a(String name) {
        for (Actor child : s) {
            if (name.equals(child.d)) return child;
            if (child instanceof Group) {
                Actor found = ((Group) child).a(name);
                if (found != null) return found;
            }
        }
        return null;
    }

    public boolean c(Actor actor) {
        if (actor == null || !s.b(actor, true)) return false;
        actor.b_3 = null;
        return true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : s) child.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (Actor child : s) child.draw(batch, parentAlpha);
    }

    /** The topmost child under the point, else this group when the point is inside it. */
    @Override
    public Actor hit(float x, float y) {
        for (int i = s.b - 1; i >= 0; i--) {
            Actor child = s.get(i);
            Actor hit = child.hit(x - child.h_2, y - child.i_2);
            if (hit != null) return hit;
        }
        return super.hit(x, y);
    }
}
