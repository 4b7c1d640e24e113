/*
 * Runs the LibGDX chess wallpaper as an Android live wallpaper. onCreateEngine takes the engine
 * from the base service, attaches a surface callback, and sets engineCreated. The overridden a()
 * calls the base version and builds a configuration. It then detects the device, builds a
 * WallpaperConfig through ThemeConfig, and passes the device and config to a new
 * LiveWallpaperService handed to initialize.
 */
package lt.zenmerel.chesswallpaper;

import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import lt.zenmerel.chesswallpaper.domain.Device;

/**
 * A {@link WallpaperService} for displaying a LibGDX  application as a live wallpaper.
 */
public class LiveWallpaperAndroid extends AndroidLiveWallpaperService {

    private static final String TAG = LiveWallpaperAndroid.class.getSimpleName();
    FreeTypeFontGenerator font = new FreeTypeFontGenerator("cartoon2.ttf");
    /**
     * Set only in onCreateEngine().
     */
    private boolean engineCreated;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        WallpaperService.Engine engine = super.onCreateEngine();
        // The callback has no effect on rendering; it only traces surface created, changed and
        // destroyed events to the log.
        engine.getSurfaceHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public final void surfaceCreated(SurfaceHolder holder) {
                Log.v(TAG, "engine=>surfaceCreated " + holder);
            }

            @Override
            public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.v(TAG, "engine=>surfaceChanged " + holder + " format " + format + " width " + width + " height " + height);
            }

            @Override
            public final void surfaceDestroyed(SurfaceHolder holder) {
                Log.v(TAG, "engine=>surfaceDestroyed " + holder);
            }
        });
        Log.i(TAG, "onCreateEngine: " + engine);
        engineCreated = true;
        return engine;
    }

    @Override
    public final void a() {
        Log.i(TAG, "onCreateApplication: ");
        super.a();
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.j = false;
        cfg.n = false;
        cfg.h = false;
        cfg.s = true;
        // One Device snapshot feeds both ThemeConfig.create and the LiveWallpaperService, so both
        // work from the same detected size and orientation.
        Device device = DeviceDetector.detectDevice(getApplicationContext());
        getApplicationContext();
        WallpaperConfig wallpaperConfig = ThemeConfig.create(false, device);

        initialize(new LiveWallpaperService(device, false, wallpaperConfig), cfg);
    }
}
