// Stand-in for libGDX's Batch (short name), written for this project; only the members its code calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public interface a_2 extends Batch {
    /** Sets the projection. */
    void a(Matrix4 projection);

    /** Sets the transform. */
    void b(Matrix4 transform);

    /** Disposes. */
    void d();
}
