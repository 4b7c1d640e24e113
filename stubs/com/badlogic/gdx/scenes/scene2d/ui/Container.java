// Stand-in for libGDX's Container (scene2d.ui), written for this project; only the members its code calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** A group holding one actor. */
public class Container<T extends Actor> extends Group {
    /** Transform flag. */
    public boolean t;

    public Container(T actor) {
        addActor(actor);
    }
}
