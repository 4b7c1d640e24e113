/*
 * Holds a display's pixel width, height and orientation as plain mutable fields set one by one,
 * and prints all three in toString for logs.
 */
package lt.zenmerel.chesswallpaper.domain;

/**
 * The display as DeviceDetector measured it: size in pixels and orientation.
 */
public class Device {

    public enum Orientation {
        PORTRAIT,
        LANDSCAPE;

        /**
         * Flips between the two values; any input other than PORTRAIT, null included, gives
         * PORTRAIT.
         */
        public static Orientation invert(Orientation orientation) {
            return orientation == PORTRAIT ? LANDSCAPE : PORTRAIT;
        }
    }

    private int width;
    private int height;
    private Orientation orientation;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return "Device{width=" + width + ", height=" + height + ", orientation=" + orientation + "}";
    }
}
