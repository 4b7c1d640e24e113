package lt.zenmerel.chesswallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Starts the wallpaper as the system does: the service, its engine, a surface of the display's
 * size made visible; then lets the main looper's clock run.
 */
final class WallpaperHost {

    private WallpaperHost() {
    }

    static WallpaperService.Engine start() {
        LiveWallpaperAndroid service = Robolectric.setupService(LiveWallpaperAndroid.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        DisplayMetrics display = service.getResources().getDisplayMetrics();
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, display.widthPixels, display.heightPixels);
        engine.onVisibilityChanged(true);
        return engine;
    }

    static void run(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }
}
