// Stand-in for libGDX's Image (scene2d.ui), written for this project; only the members its code calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Scaling;

/** Sized like its texture until given bounds. */
public class Image extends Actor {
    public final Texture texture;
    /** Scaling. */
    public Scaling s;

    public Image(Texture texture) {
        this.texture = texture;
        j_2 = texture.width;
        k = texture.height;
    }

    /** Layout: nothing to place, as nothing is drawn. */
    public void g() {
    }
}
