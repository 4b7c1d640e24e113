/*
 * Sets up a pixel-sized camera, stretch viewport, sprite batch and asset manager for a chess
 * wallpaper, and queues the current theme's background, frame and board images plus twelve piece
 * textures. It then shows either a ChessBoardGroup or a LoadingScreen with a spinning image. Each
 * frame, b() clears the screen and sends input and drawing to the game group once assets.a() is
 * true, or to the loading screen until then, building the game group on the first ready frame.
 * Size changes after the first call to a(int,int) trigger the reload listener, and d() runs the
 * renderer callback when the stored theme has changed.
 */
package lt.zenmerel.chesswallpaper;

import com.badlogic.gdx.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import lt.zenmerel.chesswallpaper.domain.Device;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;

public class ChessScreen implements Screen {

    private static final String TAG = "e";
    private LoadingScreen loadingScreen;
    private ChessBoardGroup gameScreen;
    /**
     * Theme last seen by this screen; d() compares it with the store's latest theme to decide
     * whether to redraw.
     */
    WallpaperTheme theme;
    private WallpaperGame gameState;
    private Device device;
    private boolean isPreview;
    private WallpaperThemeStore themeRepository;
    private ReloadListener reloadListener;
    private Callback renderer;
    OrthographicCamera camera;
    StretchViewport viewport;
    Batch batch;
    private AssetManager assets;
    /**
     * Zero until the first a(int,int) call, which only records the size.
     */
    int width;
    int height;

    public ChessScreen(Device device, WallpaperGame gameState,
                         ReloadListener reloadListener, Callback renderer,
                         boolean isPreview) {
        super();
        this.device = device;
        this.gameState = gameState;
        this.reloadListener = reloadListener;
        this.renderer = renderer;
        this.isPreview = isPreview;

        themeRepository = new WallpaperThemeStore(device, null);
        // The camera and the viewport below both use the current screen size, so world units start
        // out equal to pixels.
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        OrthographicCamera cam = camera;
            float viewportWidth = Gdx.graphics.getWidth();
            float viewportHeight = Gdx.graphics.getHeight();
            cam.c.a(0, 1, 0);
            cam.b.a(0, 0, -1);
            cam.a.a(cam.m * viewportWidth / 2, cam.m * viewportHeight / 2, 0);
        cam.j = viewportWidth;
        cam.k = viewportHeight;
        cam.b();

        viewport = new StretchViewport(Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(), camera);
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.f);
        batch.setTransformMatrix(new Matrix4());
        // Used only to queue the three theme images; the theme kept in the field is read again
        // further down.
        WallpaperTheme wallpaperTheme = themeRepository.getLastTheme();
        assets = new AssetManager();

        // Basic loading assets must be synchronous (we don't have loading screen yet).
        assets.b("loading.png", Texture.class);
        assets.b();

        assets.b(wallpaperTheme.selectedBackground.getImageResource(), Texture.class);
        assets.b(wallpaperTheme.selectedFrame.getImageResource(), Texture.class);
        assets.b(wallpaperTheme.selectedBoard.getImageResource(), Texture.class);

        assets.b("figures_smooth_glow/figure_black_pawn.png", Texture.class);
        assets.b("figures_smooth_glow/figure_white_pawn.png", Texture.class);
        assets.b("figures_smooth_glow/figure_black_bishop.png", Texture.class);
        assets.b("figures_smooth_glow/figure_white_bishop.png", Texture.class);
        assets.b("figures_smooth_glow/figure_black_knight.png", Texture.class);
        assets.b("figures_smooth_glow/figure_white_knight.png", Texture.class);
        assets.b("figures_smooth_glow/figure_black_rook.png", Texture.class);
        assets.b("figures_smooth_glow/figure_white_rook.png", Texture.class);
        assets.b("figures_smooth_glow/figure_black_queen.png", Texture.class);
        assets.b("figures_smooth_glow/figure_white_queen.png", Texture.class);
        assets.b("figures_smooth_glow/figure_black_king.png", Texture.class);
        assets.b("figures_smooth_glow/figure_white_king.png", Texture.class);

        theme = themeRepository.getLastTheme();

        // When assets.c() returns 100, the game group is built at once and the loading screen is
        // never created, so loadingScreen stays null on that path.
        if (assets.c() == 100) {
            createGameScreen();
        } else {
            loadingScreen = new LoadingScreen(
                    viewport, assets, batch, gameState,
                    isPreview, device);
            // The loading screen keeps input until b() hands it to the game group.
            Gdx.input.setInputProcessor(loadingScreen);

            // Spinning loading image in the middle of the screen
            // This lookup only works because loading.png was queued and waited for before any
            // other asset was queued; making that step asynchronous would break it.
            Texture loadingTexture =
                    loadingScreen.assets.a("loading.png", Texture.class);
            Image loadingImage = new Image(loadingTexture);
            // Math.min and the screen sizes are ints, so these divide as integers. For example, on
            // a 1080x1920 screen, size is 216, halfSize is 108 and centerX is 540, which places
            // the image at x 432 and y 852.
            float size = Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) / 5;
            float centerX = Gdx.graphics.getWidth() / 2;
            float halfSize = size / 2.0F;
            loadingImage.a(centerX - halfSize, Gdx.graphics.getHeight() / 2 - halfSize, size, size);
            loadingImage.d = "loading";
            float originX = loadingImage.j_2 / 2.0F;
            float originY = loadingImage.k / 2.0F;
            loadingImage.l = originX;
            loadingImage.m = originY;
            com.badlogic.gdx.e.a.a.k rotateAction = com.badlogic.gdx.e.a.a.a_2.a(1.0F);
            com.badlogic.gdx.e.a.a.j repeatAction =
                    com.badlogic.gdx.e.a.a.a_2.a(com.badlogic.gdx.e.a.a.j.class);
            repeatAction.d = -1;
            repeatAction.a(rotateAction);
            loadingImage.a(repeatAction);
            loadingScreen.a(loadingImage);
        }
    }

    /**
     * Releases the asset manager and the batch that every other method draws with, so nothing may
     * render after this.
     */
    @Override
    public final void f() {
        Gdx.app.log(TAG, "dispose");
        assets.d();
        batch.dispose();
    }

    /**
     * Called from the constructor or from the first ready frame in b(). The null check in b()
     * stops the group from being built twice.
     */
    private void createGameScreen() {
        gameScreen = new ChessBoardGroup(viewport, assets, batch, gameState, isPreview, device);
        Gdx.input.setInputProcessor(gameScreen);
        gameScreen.buildScreen();
    }



    @Override
    public final void b() {
        // Cleared before either branch draws, so the loading image leaves no trace once the board
        // appears.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (assets.a()) {
            if (gameScreen == null) {
                createGameScreen();
            }
            // Reassigned only when a different processor is active, so input moves from the
            // loading screen on the first ready frame.
            if (Gdx.input.getInputProcessor() != gameScreen) {
                Gdx.input.setInputProcessor(gameScreen);
            }
            gameScreen.b();
            gameScreen.a();
        } else {
            // Progress is only logged; the loading screen draws on its own.
            float progress = assets.c();
            Gdx.app.log("ChessScreen", "loading assets, pregress " + progress);
            if (Gdx.input.getInputProcessor() != loadingScreen) {
                Gdx.input.setInputProcessor(loadingScreen);
            }
            loadingScreen.b();
            loadingScreen.a();
        }
    }

    @Override
    public final void a(int width, int height) {
        Gdx.app.log(TAG, "resize: width=" + width + "height=" + height);
        // The first call, for example 1080x1920, only records the size and returns without a
        // reload. A later 1920x1080 differs, so it reaches the reload below.
        if (this.width == 0) {
            this.width = width;
            this.height = height;
            return;
        }
        // Only the first display mode is logged.
        Graphics.DisplayMode[] displayModes = Gdx.app.getGraphics().getDisplayModes();
        for (int i = 0; i <= 0; i++) {
            Gdx.app.log(TAG, "mode [0] " + displayModes[0].width + " ; " + displayModes[0].height);
        }
        if (this.width != width
                || this.height != height) {
            int rotation = Gdx.input.getRotation();
            // Landscape means a portrait-native device rotated 90 or 270 degrees, or a
            // landscape-native device at 0 or 180. The result is only logged.
            if ((Gdx.input.getNativeOrientation() == Input.Orientation.Portrait
                    && (rotation == 90 || rotation == 270))
                    || (Gdx.input.getNativeOrientation() == Input.Orientation.Landscape && 
                        (rotation == 0 || rotation == 180))) {
                Gdx.app.log("Orientation", "We are in landscape!");
            } else {
                Gdx.app.log("Orientation", "We are in portrait");
            }
            // The new size is stored before reloading, so a repeated resize to the same size does
            // nothing.
            this.width = width;
            this.height = height;
            reloadListener.onReload();
        }
    }

    @Override
    public final void d() {
        Gdx.app.log(TAG, "resume");
        // The theme is reread from the store on each resume to catch changes made while the
        // wallpaper was away.
        WallpaperTheme wallpaperTheme = themeRepository.getLastTheme();
        Gdx.app.log(TAG, "lastTheme " + theme.selectedBackground.getImageResource());
        Gdx.app.log(TAG, "wallpaperTheme " + wallpaperTheme.selectedBackground.getImageResource());
        if (theme == null) {
            this.theme = wallpaperTheme;
            return;
        }
        // Redraws through the renderer callback only when the themes are not equal.
        if (!theme.equals(wallpaperTheme)) {
            Gdx.app.log(TAG, "resume -> Redrawing changes");
            renderer.run();
        }
        // Updated in both cases, so one change causes only one redraw.
        theme = wallpaperTheme;
    }

    /**
     * show, hide and pause only log, because loading, input and drawing are all handled in the
     * constructor, b() and d().
     */
    @Override
    public final void a() {
        Gdx.app.log(TAG, "show");
    }

    @Override
    public final void e() {
        Gdx.app.log(TAG, "hide");
    }

    @Override
    public final void c() {
        Gdx.app.log(TAG, "pause");
    }

}
