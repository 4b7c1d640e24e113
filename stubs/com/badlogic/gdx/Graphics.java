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
        // Sizes start at the display's pixel size. libGDX takes its sizes from the GL surface,
        // which can be smaller.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBackBufferWidth() {
        return width;
    }

    public int getBackBufferHeight() {
        return height;
    }

    public float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    public DisplayMode[] getDisplayModes() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new DisplayMode[]{new DisplayMode(dm.widthPixels, dm.heightPixels)};
    }

    /** Seconds since the last frame. */
    public float getDeltaTime() {
        return delta;
    }

    public static class DisplayMode {
        /** Width and height in pixels. */
        public final int width, height;

        DisplayMode(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
