// Stand-in for libGDX's Batch, written for this project; only the members its code calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public interface Batch {
    void begin();

    void end();

    Matrix4 getProjectionMatrix();

    void setProjectionMatrix(Matrix4 projection);

    void setTransformMatrix(Matrix4 transform);

    void dispose();
}
