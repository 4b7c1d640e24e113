/*
 * Callback with a single onReload() method; LiveWallpaperService implements it by rebuilding its
 * screen.
 */
package lt.zenmerel.chesswallpaper;

public interface ReloadListener {
    void onReload();
}
