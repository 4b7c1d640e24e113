/*
 * A WallpaperConfig built only through the create factory, which stores the preview flag and the
 * device.
 */
package lt.zenmerel.chesswallpaper;

import lt.zenmerel.chesswallpaper.domain.Device;

public final class ThemeConfig extends WallpaperConfig {
    protected Device device;
    protected boolean isPreview;

    private ThemeConfig(boolean isPreview, Device device) {
        super(device);
        this.isPreview = isPreview;
        this.device = device;
    }

    /**
     * Synchronized on the ThemeConfig class, and each call returns a new instance.
     */
    public static synchronized WallpaperConfig create(boolean isPreview, Device device) {
        return new ThemeConfig(isPreview, device);
    }

}
