// Stand-in for libGDX's SpriteBatch, written for this project; only the members its code calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

/** Keeps its matrices; nothing is drawn. */
public class SpriteBatch implements Batch {
    private Matrix4 projection = new Matrix4(), transform = new Matrix4();

    @Override
    public void setProjectionMatrix(Matrix4 projection) {
        this.projection = projection;
    }

    @Override
    public void setTransformMatrix(Matrix4 transform) {
        this.transform = transform;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void begin() {
    }

    @Override
    public void end() {
    }

    @Override
    public Matrix4 getProjectionMatrix() {
        return projection;
    }
}
