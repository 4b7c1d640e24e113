// Stand-in for libGDX's Graphics, written for this project; only the members its code calls.
package com.badlogic.gdx;

import android.content.Context;
import android.util.DisplayMetrics;

public class Graphics {
    private final Context context;
    int width, height;
    float delta;

    Graphics(Context context) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public int b() {
        return width;
    }

    public int c() {
        return height;
    }

    public int d() {
        return width;
    }

    public int e() {
        return height;
    }

    public float g() {
        return context.getResources().getDisplayMetrics().density;
    }

    public com.badlogic.gdx.h.b[] h() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new com.badlogic.gdx.h.b[]{new com.badlogic.gdx.h.b(dm.widthPixels, dm.heightPixels)};
    }

    /** Seconds since the last frame. */
    public float getDeltaTime() {
        return delta;
    }
}
