// Stand-in for libGDX's Vector3, written for this project; only the members its code calls.
package com.badlogic.gdx.math;

public class Vector3 {
    public float x, y, z;

    public Vector3 a(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
