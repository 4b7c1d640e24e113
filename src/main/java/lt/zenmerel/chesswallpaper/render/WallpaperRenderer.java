package lt.zenmerel.chesswallpaper.render;

/**
 * Renders a wallpaper of the given size and runs the callback when done.
 */
public interface WallpaperRenderer {
    /**
     * BitmapWallpaperRenderer saves the result first, then posts onDone to the UI thread.
     */
    void render(int width, int height, Runnable onDone);
}
