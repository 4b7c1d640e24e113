/*
 * Reads the context's display metrics and configuration into a new Device with pixel width, height
 * and orientation, and logs it.
 */
package lt.zenmerel.chesswallpaper;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

import lt.zenmerel.chesswallpaper.domain.Device;

public class DeviceDetector {

    private static final String TAG = "a";

    public static Device detectDevice(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Device device = new Device();
        device.setHeight(metrics.heightPixels);
        device.setWidth(metrics.widthPixels);
        // Only ORIENTATION_LANDSCAPE maps to LANDSCAPE; every other value, including undefined,
        // becomes PORTRAIT.
        device.setOrientation(context.getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE ?
                Device.Orientation.LANDSCAPE : Device.Orientation.PORTRAIT);
        Log.v(TAG, "Device: " + device.toString());
        return device;
    }
}
