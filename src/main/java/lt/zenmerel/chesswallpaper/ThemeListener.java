/*
 * Single-method callback that receives a selected WallpaperTheme.
 */
package lt.zenmerel.chesswallpaper;

import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;

public interface ThemeListener {
    void onThemeSelected(WallpaperTheme theme);
}
