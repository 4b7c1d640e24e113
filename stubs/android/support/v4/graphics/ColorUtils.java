// Stand-in for the Android support library's ColorUtils, written for this project; only the members its code calls.
package android.support.v4.graphics;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
