// Stand-in for libGDX's Container (scene2d.ui), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.e;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A group holding one actor. */
public class b<T extends Actor> extends e {
    /** Transform flag. */
    public boolean t;

    public b(T actor) {
        addActor(actor);
    }
}
