/*
 * A Stage for the loading phase that keeps an AssetManager, the game, the preview flag and the
 * device passed in by its creator. Its d() override passes "loading.png" to assets.b, then runs
 * the Stage's own d(), then sets disposed.
 */
package lt.zenmerel.chesswallpaper;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

import lt.zenmerel.chesswallpaper.domain.Device;

public class LoadingScreen extends Stage {

    private static final String TAG = "m";
    private Device device;
    /**
     * Package-visible, and set only by d().
     */
    boolean disposed;
    AssetManager assets;

    protected WallpaperGame listener;
    private boolean isPreview;

    public LoadingScreen(Viewport viewport, AssetManager assets, Batch batch,
                            WallpaperGame game, boolean isPreview, Device device) {
        super(viewport, batch);
        this.listener = game;
        this.isPreview = isPreview;
        this.device = device;
        this.assets = assets;
    }

    /**
     * disposed becomes true only after both calls return, so a failure in either leaves it false.
     */
    @Override
    public final void d() {
        assets.b("loading.png");
        super.d();
        disposed = true;

    }

}
