/*
 * Wraps one WallpaperTheme so ConfiguredThemeAdapter can list it as a row.
 */
package lt.zenmerel.chesswallpaper.ui.configure.theme;

import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;

public final class ConfiguredTheme {
    public WallpaperTheme theme;

    public ConfiguredTheme(WallpaperTheme theme) {
        this.theme = theme;
    }
}
