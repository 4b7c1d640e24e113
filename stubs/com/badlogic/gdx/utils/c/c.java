// Stand-in for libGDX's Viewport, written for this project; only the members its code calls.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.j;

public abstract class c {
    public final float worldWidth, worldHeight;
    public final j camera;

    protected c(float worldWidth, float worldHeight, j camera) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.camera = camera;
    }
}
