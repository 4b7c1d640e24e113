/*
 * Persists wallpaper themes and playback settings in a LibGDX Preferences store, serializing
 * themes to JSON with Gson and a subclass tag so each theme subclass round-trips.
 * CONFIGURED_THEMES_IDS holds the JSON list of ids, THEME_<id> each theme and BITMAP_THEME_<id> a
 * base64 image, beside LAST_THEME_ID, DATE_THEME_CHANGED and timing values. The preferences handle
 * is static and set by the constructor, so a store must be constructed before the static methods
 * are used. Construction also logs all entries and deletes themes that use retired frame images.
 */
package lt.zenmerel.chesswallpaper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lt.zenmerel.chesswallpaper.domain.Device;
import lt.zenmerel.chesswallpaper.domain.Point;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBlack;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBlue;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBrown;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemePink;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeSalad;

public class WallpaperThemeStore {

    private static final String TAG = "c";
    /**
     * Shared by every instance and all static methods; each constructor call replaces it.
     */
    private static Preferences preferences;
    private final String dateFormat = "yyyy-MM-dd_HH-mm-ss";
    private Device device;
    private WallpaperLayoutUtils layoutUtils;

    public WallpaperThemeStore(Device device, Preferences preferences) {
        this.device = device;
        this.layoutUtils = new WallpaperLayoutUtils();
        // With a running LibGDX application the argument is ignored and the store named by
        // PrefsVersion.VERSION_1 is opened; the argument is used only when Gdx.app is null.
        if (Gdx.app == null)
            WallpaperThemeStore.preferences = preferences;
        else
            WallpaperThemeStore.preferences = Gdx.app.getPreferences(PrefsVersion.VERSION_1.prefsName);
        log(TAG, "===============================================");
        // Dumps every stored key and value to the log between two separator lines.
        Map<String, ?> all = WallpaperThemeStore.preferences.a();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue() == null ? null : entry.getValue().toString();
            // bitmaps are too long to log whole
            if (key.contains("BITMAP_THEME_"))
                value = value.substring(0, 30);
            log(TAG, key + " === " + value);
        }
        log(TAG, "===============================================");
        // Runs last because it reads through the static preferences handle set above.
        removeOutdatedThemes();
    }

    /**
     * Loads themes in the order of the stored id list; each JSON carries a type tag, so subclasses
     * such as WallpaperThemeBrown come back as that subclass.
     */
    public static List<WallpaperTheme> loadAllThemes() {
        List<WallpaperTheme> themes = new ArrayList<>();
        for (String id : getConfiguredThemeIds()) {
            WallpaperTheme theme = (WallpaperTheme) WallpaperThemeStore.deserialize(preferences.a("THEME_" + id),
                    WallpaperTheme.class);
            themes.add(theme);
        }
        return themes;
    }

    /**
     * Fills missing layout values in place and returns the same theme. A stored dummy theme, if
     * any, first overrides both positions and both square sizes; any size still zero then takes
     * the fifth computed size (short side / 13), and any position still null is centered on the
     * device.
     */
    public final WallpaperTheme applyDefaults(WallpaperTheme theme) {
        WallpaperTheme dummyTheme = loadDummyTheme(null, false);
        if (dummyTheme != null) {
            theme.selectedPositionPortrait = dummyTheme.selectedPositionPortrait;
            theme.selectedPositionLandscape = dummyTheme.selectedPositionLandscape;
            theme.selectedBoard.setSquareSizePortrait(dummyTheme.selectedBoard.getSquareSizePortrait());
            theme.selectedBoard.setSquareSizeLandscape(dummyTheme.selectedBoard.getSquareSizeLandscape());
        }
        if (theme.selectedBoard.getSquareSizePortrait() == 0 || theme.selectedBoard.getSquareSizeLandscape() == 0) {
            int[] squareSizes = WallpaperLayoutUtils.getSquareSizes(device);
            if (theme.selectedBoard.getSquareSizePortrait() == 0)
                theme.selectedBoard.setSquareSizePortrait(squareSizes[4]);
            if (theme.selectedBoard.getSquareSizeLandscape() == 0)
                theme.selectedBoard.setSquareSizeLandscape(squareSizes[4]);
        }
        if (theme.selectedPositionPortrait == null) {
            // Portrait x centers the eight-square board alone on the short side; y centers the
            // board plus a border of square size times frame size on each side along the long
            // side. For a 1080x1920 device with size 83, x = (1080 - 664) / 2 = 208.
            theme.selectedPositionPortrait =
                    new Point((Math.min(device.getWidth(), device.getHeight()) -
            theme.selectedBoard.getSquareSizePortrait() * 8) / 2,
            (int) (Math.max(device.getWidth(), device.getHeight()) -
                    (theme.selectedBoard.getSquareSize(Device.Orientation.PORTRAIT) *
                            theme.selectedFrame.getSize() * 2 +
                            theme.selectedBoard.getSquareSizePortrait() * 8)) / 2);
        }
        if (theme.selectedPositionLandscape == null) {
            // Landscape centers board plus border on both axes, using the long side for x and the
            // short side for y.
            theme.selectedPositionLandscape =
                    new Point((int) (Math.max(device.getWidth(), device.getHeight()) -
                            (theme.selectedBoard.getSquareSize(Device.Orientation.LANDSCAPE) *
                                    theme.selectedFrame.getSize() * 2 +
                                    theme.selectedBoard.getSquareSizeLandscape() * 8)) / 2,
                    (int) (Math.min(device.getWidth(), device.getHeight()) -
                            (theme.selectedBoard.getSquareSize(Device.Orientation.LANDSCAPE) *
                                    theme.selectedFrame.getSize() * 2 +
                                    theme.selectedBoard.getSquareSizeLandscape() * 8)) / 2);
        }
        return theme;
    }

    /**
     * With a stored THEME_dummy entry that theme is returned and the argument ignored. Without one
     * and save false, the argument (null from applyDefaults) comes back as is; with save true the
     * given theme gets id dummy and defaults. The nested applyDefaults call passes save false, so
     * the recursion stops after one level.
     */
    private WallpaperTheme loadDummyTheme(WallpaperTheme theme, boolean save) {
        String dummy = preferences.c("THEME_dummy");
        if (dummy == null) {
            if (save) {
                theme.set_id("dummy");
                applyDefaults(theme);
            }
        } else
            theme = (WallpaperTheme) WallpaperThemeStore.deserialize(dummy, WallpaperTheme.class);
        return theme;
    }

    /**
     * Built on a new WallpaperThemeBrown when no dummy theme is stored.
     */
    private WallpaperTheme getDefaultTheme() {
        return loadDummyTheme(new WallpaperThemeBrown(), true);
    }

    public static void saveLastTheme(WallpaperTheme theme) {
        preferences.a("LAST_THEME_ID", theme.get_id());
        preferences.b();
        WallpaperThemeStore.saveThemeChangeDate();
    }

    public final WallpaperTheme getLastTheme() {
        WallpaperTheme lastTheme;
        String id = WallpaperThemeStore.preferences.c("LAST_THEME_ID");
        // Falls back to the default theme when no last id is stored or its theme JSON is null or
        // empty.
        if (id == null)
            return getDefaultTheme();
        String themeJson = WallpaperThemeStore.preferences.a("THEME_" + id);
        if (themeJson == null || themeJson.isEmpty())
            lastTheme = getDefaultTheme();
        else
            lastTheme = (WallpaperTheme) deserialize(themeJson, WallpaperTheme.class);
        return lastTheme;
    }

    public final WallpaperTheme getNextTheme(String currentId) {
        ArrayList<String> themeIds = WallpaperThemeStore.getConfiguredThemeIds();
        if (themeIds.isEmpty()) {
            return getDefaultTheme();
        }
        // indexOf gives -1 for an unknown or null id, so the search starts at the first theme;
        // past the end it wraps to index 0. With ids [A, B, C], current C gives index 3, wrapped
        // to 0, so A.
        int i = themeIds.indexOf(currentId) + 1;
        if (themeIds.size() == 0)
            return getDefaultTheme();
        int index = i >= themeIds.size() ? 0 : i;
        return (WallpaperTheme) deserialize(preferences.a("THEME_" + themeIds.get(index)), WallpaperTheme.class);
    }

    public static void saveBitmap(WallpaperTheme theme, String base64) {
        preferences.a("BITMAP_THEME_" + theme.get_id(), base64);
        preferences.b();
    }

    public static String getBitmap(WallpaperTheme theme) {
        return preferences.a("BITMAP_THEME_" + theme.get_id());
    }

    public static void saveTheme(WallpaperTheme theme) {
        // A theme without an id is new: it gets its simple class name, an underscore and the
        // current local time in yyyy-MM-dd_HH-mm-ss, and the id is appended to the configured list
        // before the theme JSON is stored.
        if (theme.get_id() == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String id = theme.getClass().getSimpleName() + "_" + format.format(Calendar.getInstance().getTime());
            theme.set_id(id);
            ArrayList<String> themeIds = getConfiguredThemeIds();
            themeIds.add(id);
            preferences.a("CONFIGURED_THEMES_IDS", serialize(themeIds));
            preferences.a("THEME_" + id, serialize(theme, WallpaperTheme.class));
            preferences.b();
        } else {
            // An existing id only has its JSON overwritten; the id list is left unchanged.
            preferences.a("THEME_" + theme.get_id(), serialize(theme, WallpaperTheme.class));
            preferences.b();
        }
    }

    /**
     * Removes the bitmap, the theme JSON and the first matching id from the configured list.
     */
    public static void deleteTheme(WallpaperTheme theme) {
        String themeId = theme.get_id();
        preferences.d("BITMAP_THEME_" + themeId);
        preferences.b();
        preferences.d("THEME_" + themeId);
        ArrayList<String> themeIds = getConfiguredThemeIds();
        themeIds.remove(themeId);
        preferences.a("CONFIGURED_THEMES_IDS", serialize(themeIds));
        preferences.b();
    }

    public static float getMoveDuration() {
        return preferences.a("MOVE_DURATION", 0.4f);
    }

    public static float getPauseAfterMove() {
        return preferences.a("PAUSE_AFTER_MOVE_VALUE", 0.3f);
    }

    public static float getMoveInOutDuration() {
        return preferences.a("MOVE_IN_OUT_DURATION", 0.2f);
    }

    public static ArrayList<String> getConfiguredThemeIds() {
        // A missing list reads as a new empty list; the JSON array is parsed as a raw ArrayList,
        // so its string entries come back as Strings.
        String themesString = preferences.c("CONFIGURED_THEMES_IDS");
        return themesString == null
                ? new ArrayList<String>()
                : (ArrayList<String>) deserialize(themesString, ArrayList.class);
    }

    public static int getThemeChangeInterval() {
        return preferences.b("THEME_CHANGE_INTERVAL");
    }

    public static void saveThemeChangeDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        preferences.a("DATE_THEME_CHANGED", format.format(Calendar.getInstance().getTime()));
        preferences.b();
    }

    /**
     * Returns null when no date is stored or the stored text doesn't parse; parsing uses the same
     * pattern and default time zone as saveThemeChangeDate, to the second.
     */
    public static Date getThemeChangeDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String storedDate = preferences.c("DATE_THEME_CHANGED");
        if (storedDate == null) {
            return null;
        }
        try {
            return format.parse(storedDate);
        } catch (ParseException e) {
            log(TAG, e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /** Logs through the application, when one exists. */
    private static void log(String tag, String message) {
        // Skips logging without a LibGDX application, so the store still works when constructed
        // outside one.
        if (Gdx.app != null) Gdx.app.log(tag, message);
    }

    private static Gson createSerializer() {
        // Tags each serialized theme with a tipo field naming its subclass; a new theme subclass
        // must be registered here, and changing a label leaves already stored JSON unreadable.
        RuntimeTypeAdapterFactory<WallpaperTheme> themeAdapterFactory = RuntimeTypeAdapterFactory.of(WallpaperTheme.class, "tipo")
                .registerSubtype(WallpaperThemeBlack.class, "black")
                .registerSubtype(WallpaperThemeBlue.class, "blue")
                .registerSubtype(WallpaperThemeBrown.class, "brown")
                .registerSubtype(WallpaperThemePink.class, "pink")
                .registerSubtype(WallpaperThemeSalad.class, "salad");
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(themeAdapterFactory);
        return gsonBuilder.create();
    }

    /**
     * Builds a fresh Gson on every call and logs the raw JSON before parsing.
     */
    private static Object deserialize(String json, Class classOfT) {
        Gson gson = createSerializer();
        log(TAG, "Deserializing => " + json);
        return gson.fromJson(json, classOfT);
    }

    /**
     * Passing WallpaperTheme.class routes the object through the type adapter factory, which
     * writes the tipo tag that deserialize needs.
     */
    private static String serialize(Object object, Class sourceClass) {
        Gson gson = createSerializer();
        String json = gson.toJson(object, sourceClass);
        log(TAG, "Serializing => " + json);
        return json;
    }

    /**
     * Uses the object's runtime type; here it serves the list of ids, which needs no type tag.
     */
    private static String serialize(Object object) {
        Gson gson = createSerializer();
        String json = gson.toJson(object);
        log(TAG, "Serializing => " + json);
        return json;
    }

    /**
     * Deletes each stored theme whose frame icon resource is on the retired list. The themes are
     * loaded into a separate list first, so deleting from preferences inside the loop doesn't
     * disturb the iteration.
     */
    private static void removeOutdatedThemes() {
        List<WallpaperTheme> allThemes = loadAllThemes();
        List<String> retiredFrames = new ArrayList<>();
        retiredFrames.add("frame_neon_chess2_green");
        retiredFrames.add("frame_neon_chess2_blue");
        retiredFrames.add("frame_neon_chess2_red");
        retiredFrames.add("frame_neon_chess_black");
        retiredFrames.add("frame_neon_chess_blue");
        retiredFrames.add("frame_neon_chess_red");
        retiredFrames.add("frame_chess_white");
        for (WallpaperTheme theme : allThemes) {
            String frame = theme.selectedFrame.getImageResourceIcon();
            if (retiredFrames.contains(frame)) {
                log("ChessApplication", "Removing theme " + theme.get_id() + " because it's out of date");
                deleteTheme(theme);
            }
        }
    }

}
