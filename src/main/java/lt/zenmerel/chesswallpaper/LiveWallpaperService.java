/*
 * Drives the wallpaper's game lifecycle and rebuilds its ChessScreen when the theme is due to
 * change, the preview state changes, or run() or onReload() is called. Creation installs a
 * CyclingGameProvider and, if no screen is set yet, a ChessScreen, then calls super.a(). On resume
 * it builds a fresh GameHolder; if the saved theme-change time plus the interval has passed, it
 * saves the next theme and restarts the screen. restartScreen is the shared path: it calls f() on
 * the current screen, then sets a new ChessScreen built with the current isPreview flag. Offset
 * and icon-drop events are only logged.
 */
package lt.zenmerel.chesswallpaper;

import android.util.Log;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

import java.util.Calendar;
import java.util.Date;

import lt.zenmerel.chesswallpaper.domain.Device;
import lt.zenmerel.chesswallpaper.games.CyclingGameProvider;

public class LiveWallpaperService extends WallpaperGame
        implements AndroidWallpaperListener, Callback, ReloadListener {

    private static final String TAG = "l";
    private WallpaperConfig config;
    private boolean isPreview;
    private GameHolder holder;
    private Device device;

    public LiveWallpaperService(Device device, boolean isPreview, WallpaperConfig config) {
        this.device = device;
        this.isPreview = isPreview;
        this.config = config;
    }

    @Override
    public final void a() {
        Log.i("LiveWallpaperStarter", "create");
        gameFactory = new CyclingGameProvider();
        // A second screen is not created when one is already set.
        if (getScreen() == null) {
            setScreen(new ChessScreen(device, this, this, this, isPreview));
        }
        super.a();
    }

    @Override
    public final void d() {
        super.d();
        Log.i("LiveWallpaperStarter", "resume");
        // Replaced on every resume, so holder always wraps a newly built WallpaperThemeStore.
        holder = new GameHolder(new WallpaperThemeStore(device, null));
        // Switches the theme once its display time has passed.
        Date dateThemeChanged = WallpaperThemeStore.getThemeChangeDate();
        boolean themeChangeRequired;
        // When no change time is stored yet, one is saved and the current theme is kept.
        if (dateThemeChanged == null) {
            WallpaperThemeStore.saveThemeChangeDate();
            themeChangeRequired = false;
        } else {
            Calendar changeDue = Calendar.getInstance();
            changeDue.setTime(dateThemeChanged);
            // Example: with an interval of 3600 and a resume more than an hour after the saved
            // time, changeDue falls before now.
            changeDue.add(Calendar.SECOND, WallpaperThemeStore.getThemeChangeInterval());
            themeChangeRequired = changeDue.before(Calendar.getInstance());
            Log.i(GameHolder.TAG, "THEME change is required: " + themeChangeRequired);
            Log.v(GameHolder.TAG, "dateThemeChanged: " + dateThemeChanged);
            if (themeChangeRequired) {
                // Saves the theme that getNextTheme returns for the last theme's id; the screen is
                // then rebuilt below.
                WallpaperThemeStore.saveLastTheme(
                        holder.themeStore.getNextTheme(holder.themeStore.getLastTheme().get_id()));
            }
        }
        if (themeChangeRequired) {
            restartScreen();
        }
    }

    @Override
    public final void e() {
        Log.i("LiveWallpaperStarter", "dispose");
        super.e();
        Screen screen = getScreen();
        if (screen != null) {
            screen.f();
        }
    }

    @Override
    public final void a(float xOffset, float yOffset,
                        float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        Log.i(TAG, String.format("offsetChange: xOffset=%f yOffset=%f xOffsetStep=%f yOffsetStep=%f xPixelOffset=%d yPixelOffset=%d", xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset));
    }

    @Override
    public final void a(boolean isPreview) {
        Log.i(TAG, "previewStateChange: isPreview=" + isPreview);
        // The flag is stored before restartScreen so the new ChessScreen is built with it.
        this.isPreview =  isPreview;

        restartScreen();
    }

    @Override
    public final void a(int x, int y) {
        Log.i(TAG, String.format("iconDropped: x=%d y=%d", x, y));
    }

    private void restartScreen() {
        Screen screen = getScreen();
        // The old screen gets f() before setScreen installs its replacement.
        if (screen != null)
            screen.f();

        setScreen(new ChessScreen(device, this,  this, this, isPreview));

    }


    /**
     * run() and onReload() take the same path as a preview change, without updating the flag.
     */
    @Override
    public final void run() {
        restartScreen();
    }

    @Override
    public final void onReload() {

        restartScreen();

    }
}
