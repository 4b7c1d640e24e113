// Stand-in for libGDX's AndroidWallpaperListener, written for this project; only the members its code calls.
package com.badlogic.gdx.backends.android;

public interface AndroidWallpaperListener {
    /** Offsets changed. */
    void a(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

    /** Preview state changed. */
    void a(boolean isPreview);

    /** An icon was dropped. */
    void a(int x, int y);
}
