package lt.zenmerel.chesswallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): runs the app the way Android starts it, outside the test run. The settings
 * activity is built and resumed and its window saved as target/settings.png; then the wallpaper
 * service gets an engine, a surface and visibility, and the main looper's clock runs so the
 * wallpaper plays for a while, with the app's log on the console. The graphics mode comes from the
 * pom (robolectric.graphicsMode): native where Robolectric's native graphics load (Linux x86).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        WallpaperHost.run(2);
        View window = controller.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/settings.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        controller.pause().stop().destroy();

        WallpaperService.Engine engine = WallpaperHost.start();
        WallpaperHost.run(Long.getLong("seconds", 90));
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }
}
