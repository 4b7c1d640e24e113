package lt.zenmerel.chesswallpaper;

/**
 * Holds one WallpaperThemeStore. LiveWallpaperService creates a new holder on every resume.
 */
public class GameHolder {

    static final String TAG = "o";
    WallpaperThemeStore game;

    public GameHolder(WallpaperThemeStore game) {
        this.game = game;
    }
}
