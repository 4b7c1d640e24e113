/*
 * Layout helpers that size and place the chess board from the current LibGDX screen and a detected
 * Device.
 */
package lt.zenmerel.chesswallpaper;

import com.badlogic.gdx.Gdx;

import lt.zenmerel.chesswallpaper.domain.Device;
import lt.zenmerel.chesswallpaper.domain.Point;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;

public final class WallpaperLayoutUtils {
    /**
     * A square screen counts as portrait.
     */
    public static boolean isPortraitOrientation() {
        return
                Gdx.graphics.getWidth() <= Gdx.graphics.getHeight();
    }

    /**
     * Ratio of the rendering surface's short side to the device's short side; e.g. a 540-pixel
     * surface on a 1080-pixel device gives 0.5.
     */
    public static float getScaleFactor(Device device) {
        return ((float)Math.min(Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight())) /
        ((float)Math.min(device.getWidth(), device.getHeight()));
    }

    public static Point getSelectedPosition(WallpaperTheme wallpaperTheme) {
        Point selectedPosition;
        if (isPortraitOrientation())
            selectedPosition = wallpaperTheme.selectedPositionPortrait;
        else
            selectedPosition = wallpaperTheme.selectedPositionLandscape;
        return selectedPosition;
    }

    /**
     * Nine candidate square sizes, smallest first, from the device's short side divided by 17 down
     * to 9 with integer division; a 1080-pixel short side gives 63, 67, 72, 77, 83, 90, 98, 108,
     * 120.
     */
    public static int[] getSquareSizes(Device device) {
        return new int[]{
                Math.min(device.getWidth(), device.getHeight()) / 17,
                Math.min(device.getWidth(), device.getHeight()) / 16,
                Math.min(device.getWidth(), device.getHeight()) / 15,
                Math.min(device.getWidth(), device.getHeight()) / 14,
                Math.min(device.getWidth(), device.getHeight()) / 13,
                Math.min(device.getWidth(), device.getHeight()) / 12,
                Math.min(device.getWidth(), device.getHeight()) / 11,
                Math.min(device.getWidth(), device.getHeight()) / 10,
                Math.min(device.getWidth(), device.getHeight()) / 9};
    }
}
