// Stand-in for libGDX's AndroidLiveWallpaperService, written for this project; only the members its code calls.
package com.badlogic.gdx.backends.android;

import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;

/**
 * The first time an engine becomes visible, a() is called (its subclass calls initialize) and the
 * application starts at the surface size, then the listener is told the preview state; hidden
 * pauses it, visible again resumes it.
 */
public class AndroidLiveWallpaperService extends WallpaperService {
    private Application app;
    private boolean created;
    private Boolean preview;

    public void a() {
    }

    public void initialize(Game listener, AndroidApplicationConfiguration config) {
        app = new Application(this, listener);
    }

    @Override
    public Engine onCreateEngine() {
        return new AndroidWallpaperEngine();
    }

    @Override
    public void onDestroy() {
        if (app != null) app.dispose();
        super.onDestroy();
    }

    private AndroidWallpaperListener wallpaperListener() {
        return app != null && app.listener instanceof AndroidWallpaperListener ? (AndroidWallpaperListener) app.listener : null;
    }

    public class AndroidWallpaperEngine extends Engine {
        private int width, height;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            boolean changed = width != this.width || height != this.height;
            this.width = width;
            this.height = height;
            if (changed && app != null && app.isStarted()) app.resize(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (!visible) {
                if (app != null) app.pause();
                return;
            }
            if (!created) {
                created = true;
                a();
                if (app != null) app.start(width, height);
            } else if (app != null) {
                app.resume();
            }
            boolean isPreview;
            try {
                isPreview = isPreview();
            } catch (NullPointerException e) {
                isPreview = false; // not attached to a wallpaper host
            }
            notifyPreviewState(isPreview);
        }

        /** Tells the listener the preview state the first time, then whenever it differs from the last one told. */
        public void notifyPreviewState(boolean isPreview) {
            if (preview != null && isPreview == preview) return;
            preview = isPreview;
            AndroidWallpaperListener listener = wallpaperListener();
            if (listener != null) listener.a(isPreview);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
            AndroidWallpaperListener listener = wallpaperListener();
            if (listener != null)
                listener.a(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int zPos, Bundle extras, boolean resultRequested) {
            AndroidWallpaperListener listener = wallpaperListener();
            if (listener != null && "android.home.drop".equals(action)) listener.a(x, y);
            return null;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            if (app != null) app.touch(event);
        }
    }
}
