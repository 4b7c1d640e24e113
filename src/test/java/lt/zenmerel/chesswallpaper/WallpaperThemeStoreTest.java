/*
 * Exercises WallpaperThemeStore against Robolectric shared preferences: saving, listing, loading
 * and deleting themes and their images, choosing the last and next theme, dropping themes with a
 * retired frame, falling back to given preferences without a libGDX application, and sizing a
 * board from the device. Most store calls are static and share one storage, so a second store
 * built inside a test changes what later static calls return. setUp must run first: it starts the
 * host, empties the preferences file and builds the instance used for defaults and theme lookup.
 */
package lt.zenmerel.chesswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidPreferences;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lt.zenmerel.chesswallpaper.domain.Device;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBlue;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemePink;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeSalad;

@RunWith(RobolectricTestRunner.class)
public class WallpaperThemeStoreTest {

    private Device device;
    private WallpaperThemeStore store;

    @Before
    public void setUp() {
        WallpaperHost.start();
        Context context = RuntimeEnvironment.getApplication();
        // what the running wallpaper stored is cleared, so each test starts from an empty store
        context.getSharedPreferences(PrefsVersion.VERSION_1.prefsName, Context.MODE_PRIVATE).edit().clear().commit();
        device = DeviceDetector.detectDevice(context);
        // Null preferences are passed here; withoutAnApplicationTheGivenPreferencesAreUsed covers
        // passing real ones once Gdx.app is null.
        store = new WallpaperThemeStore(device, null);
    }

    /**
     * Applies device defaults, stores the theme and returns the same object, so assertions that
     * read its id or compare it with loaded themes expect the store to set these on that very
     * instance.
     */
    private WallpaperTheme saved(WallpaperTheme theme) {
        WallpaperThemeStore.saveTheme(store.applyDefaults(theme));
        return theme;
    }

    @Test
    public void savesLoadsAndDeletesThemesWithTheirImages() {
        WallpaperTheme blue = saved(new WallpaperThemeBlue());
        WallpaperTheme pink = saved(new WallpaperThemePink());
        assertTrue(blue.get_id().startsWith("WallpaperThemeBlue_"));
        // Ids are listed in the order the themes were first saved.
        assertEquals(List.of(blue.get_id(), pink.get_id()), WallpaperThemeStore.getConfiguredThemeIds());
        List<WallpaperTheme> all = WallpaperThemeStore.loadAllThemes();
        assertEquals(List.of(blue, pink), all);
        assertTrue(all.get(1) instanceof WallpaperThemePink);

        pink.selectedBoard.setSquareSizePortrait(50);
        WallpaperThemeStore.saveTheme(pink);
        // Saving an id that is already stored replaces its entry instead of adding a second one.
        assertEquals(2, WallpaperThemeStore.getConfiguredThemeIds().size());
        assertEquals(50, WallpaperThemeStore.loadAllThemes().get(1).selectedBoard.getSquareSizePortrait());

        WallpaperThemeStore.saveBitmap(blue, "aW1hZ2U=");
        assertEquals("aW1hZ2U=", WallpaperThemeStore.getBitmap(blue));
        WallpaperThemeStore.deleteTheme(blue);
        // After deletion the image reads back as an empty string, not null.
        assertEquals("", WallpaperThemeStore.getBitmap(blue));
        assertEquals(List.of(pink), WallpaperThemeStore.loadAllThemes());
    }

    @Test
    public void lastAndNextThemesWrapAndRecordTheChangeDate() {
        // With nothing saved the store hands out a fallback theme with id "dummy" and there is no
        // change date.
        WallpaperTheme fallback = store.getLastTheme();
        assertEquals("dummy", fallback.get_id());
        assertNull(WallpaperThemeStore.getThemeChangeDate());

        WallpaperTheme blue = saved(new WallpaperThemeBlue());
        WallpaperTheme pink = saved(new WallpaperThemePink());
        WallpaperThemeStore.saveLastTheme(pink);
        assertEquals(pink, store.getLastTheme());
        assertNotNull(WallpaperThemeStore.getThemeChangeDate());
        // Next follows saved order and wraps: pink is the last of two, so blue follows it, and an
        // id that is not stored yields the first theme.
        assertEquals(blue, store.getNextTheme(pink.get_id()));
        assertEquals(pink, store.getNextTheme(blue.get_id()));
        assertEquals(blue, store.getNextTheme("unknown"));
    }

    @Test
    public void themesWithARetiredFrameAreRemoved() {
        WallpaperTheme kept = saved(new WallpaperThemeSalad());
        WallpaperTheme retired = saved(new WallpaperThemeBlue());
        retired.selectedFrame.setImageResourceIcon("frame_neon_chess_red");
        WallpaperThemeStore.saveTheme(retired);

        // Only constructing a store removes themes whose frame icon is retired; the static load
        // afterwards sees just the kept theme.
        new WallpaperThemeStore(device, null);
        assertEquals(List.of(kept), WallpaperThemeStore.loadAllThemes());
    }

    @Test
    public void withoutAnApplicationTheGivenPreferencesAreUsed() {
        WallpaperTheme blue = saved(new WallpaperThemeBlue());
        Gdx.app = null; // as in the settings app before its preview starts
        // Later saves go through these AndroidPreferences over the same file, so the theme saved
        // before and the one saved after both load.
        new WallpaperThemeStore(device, new AndroidPreferences(RuntimeEnvironment.getApplication()
                .getSharedPreferences(PrefsVersion.VERSION_1.prefsName, Context.MODE_PRIVATE)));
        WallpaperTheme pink = saved(new WallpaperThemePink());
        assertEquals(List.of(blue, pink), WallpaperThemeStore.loadAllThemes());
    }

    @Test
    public void defaultsComeFromTheDevice() {
        WallpaperTheme theme = store.applyDefaults(new WallpaperThemeBlue());
        int shorter = Math.min(device.getWidth(), device.getHeight());
        int longer = Math.max(device.getWidth(), device.getHeight());
        // Worked example: a 1080x1920 screen gives square 1080/13 = 83 and a 664-pixel board, so
        // portrait x = (1080-664)/2 = 208 centres the bare board, while y also counts two frames;
        // with a frame size of 1.0, portrait y = (1920-830)/2 = 545 and landscape y = (1080-830)/2
        // = 125, halved after the int cast, so odd remainders round down.
        int square = shorter / 13;
        assertEquals(square, theme.selectedBoard.getSquareSizePortrait());
        assertEquals(square, theme.selectedBoard.getSquareSizeLandscape());
        float frame = square * theme.selectedFrame.getSize();
        assertEquals((shorter - square * 8) / 2, theme.selectedPositionPortrait.x);
        assertEquals((int) (longer - (frame * 2 + square * 8)) / 2, theme.selectedPositionPortrait.y);
        assertEquals((int) (shorter - (frame * 2 + square * 8)) / 2, theme.selectedPositionLandscape.y);
    }
}
