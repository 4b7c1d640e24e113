// Stand-in for libGDX's Container (scene2d.ui), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.e.a.e;

/** A group holding one actor. */
public class b<T extends b_2> extends e {
    /** Transform flag. */
    public boolean t;

    public b(T actor) {
        addActor(actor);
    }
}
