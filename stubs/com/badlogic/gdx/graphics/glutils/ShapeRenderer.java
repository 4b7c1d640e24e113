// Stand-in for libGDX's ShapeRenderer, written for this project; only the members its code calls.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/** Nothing is drawn here. */
public class ShapeRenderer {
    public enum ShapeType {
        Filled
    }

    public void setProjectionMatrix(Matrix4 matrix) {
    }

    public void begin(ShapeType type) {
    }

    public void setColor(Color color) {
    }

    public void ellipse(float x, float y, float width, float height) {
    }

    public void end() {
    }
}
