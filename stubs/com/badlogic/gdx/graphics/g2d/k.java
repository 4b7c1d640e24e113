// Stand-in for libGDX's SpriteBatch, written for this project; only the members its code calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

/** Keeps its matrices; nothing is drawn. */
public class k implements a_2 {
    private Matrix4 projection = new Matrix4(), transform = new Matrix4();

    @Override
    public void a(Matrix4 projection) {
        this.projection = projection;
    }

    @Override
    public void b(Matrix4 transform) {
        this.transform = transform;
    }

    @Override
    public void d() {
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
