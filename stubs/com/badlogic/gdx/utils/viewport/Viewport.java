// Stand-in for libGDX's Viewport, written for this project; only the members its code calls.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class Viewport {
    public final float worldWidth, worldHeight;
    public final OrthographicCamera camera;

    protected Viewport(float worldWidth, float worldHeight, OrthographicCamera camera) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.camera = camera;
    }
}
