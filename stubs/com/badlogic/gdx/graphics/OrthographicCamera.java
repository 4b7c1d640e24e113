// Stand-in for libGDX's OrthographicCamera, written for this project; only the members its code calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import java.util.Arrays;

public class OrthographicCamera {
    /** Position, direction, up. */
    public final Vector3 a = new Vector3(), b = new Vector3(), c = new Vector3();
    /** Zoom, viewport width and height. */
    public float m = 1, j, k;
    /** The combined projection. */
    public final Matrix4 f = new Matrix4();

    public OrthographicCamera(float width, float height) {
        j = width;
        k = height;
        b();
    }

    /** Recomputes the orthographic projection around the position. */
    public void b() {
        float[] v = f.val;
        Arrays.fill(v, 0);
        v[0] = 2 / (m * j);
        v[5] = 2 / (m * k);
        v[10] = -1;
        v[12] = -a.x * v[0];
        v[13] = -a.y * v[5];
        v[15] = 1;
    }
}
