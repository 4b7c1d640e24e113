// Stand-in for libGDX's StretchViewport, written for this project; only the members its code calls.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.j;

public class a_2 extends c {
    public a_2(float worldWidth, float worldHeight, j camera) {
        super(worldWidth, worldHeight, camera);
    }
}
