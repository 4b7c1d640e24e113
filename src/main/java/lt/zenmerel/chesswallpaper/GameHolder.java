/*
 * Wraps a WallpaperThemeStore. LiveWallpaperService reads its themeStore field and logs under its
 * TAG.
 */
package lt.zenmerel.chesswallpaper;

public class GameHolder {

    static final String TAG = "o";
    WallpaperThemeStore themeStore;

    public GameHolder(WallpaperThemeStore themeStore) {
        this.themeStore = themeStore;
    }
}
