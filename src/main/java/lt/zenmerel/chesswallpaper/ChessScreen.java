package lt.zenmerel.chesswallpaper;

import com.badlogic.gdx.e.a.b.c;
import com.badlogic.gdx.math.Matrix4;

import lt.zenmerel.chesswallpaper.domain.Device;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;

/**
 * Drives the wallpaper by showing a spinning loading image while the theme and piece textures
 * load, then switching to the chess board once loading is done.
 */
public class ChessScreen implements com.badlogic.gdx.o {

    private static final String TAG = "e";
    private LoadingScreen loadingScreen;
    private ChessBoardGroup gameScreen;
    WallpaperTheme theme;
    private WallpaperGame gameState;
    private Device device;
    private boolean fastMode;
    private WallpaperThemeStore themeRepository;
    private ReloadListener boardView;
    private Callback renderer;
    com.badlogic.gdx.graphics.j camera;
    com.badlogic.gdx.utils.c.a_2 viewport;
    com.badlogic.gdx.graphics.g2d.a_2 batch;
    private com.badlogic.gdx.a.e assets;
    int width;
    int height;

    public ChessScreen(Device device, WallpaperGame gameState,
                         ReloadListener boardView, Callback renderer,
                         boolean fastMode) {
        super();
        this.device = device;
        this.gameState = gameState;
        this.boardView = boardView;
        this.renderer = renderer;
        this.fastMode = fastMode;

        themeRepository = new WallpaperThemeStore(device, null);
        camera = new com.badlogic.gdx.graphics.j(com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c());

        com.badlogic.gdx.graphics.j cam = camera;
            float viewportWidth = com.badlogic.gdx.g.b.b();
            float viewportHeight = com.badlogic.gdx.g.b.c();
            cam.c.a(0, 1, 0);
            cam.b.a(0, 0, -1);
            cam.a.a(cam.m * viewportWidth / 2, cam.m * viewportHeight / 2, 0);
        cam.j = viewportWidth;
        cam.k = viewportHeight;
        cam.b();

        viewport = new com.badlogic.gdx.utils.c.a_2(com.badlogic.gdx.g.b.b(),
                com.badlogic.gdx.g.b.c(), camera);
        batch = new com.badlogic.gdx.graphics.g2d.k();
        batch.a(camera.f);
        batch.b(new Matrix4());
        WallpaperTheme wallpaperTheme = themeRepository.getLastTheme();
        assets = new com.badlogic.gdx.a.e();

        // Basic loading assets must be synchronous (we don't have loading screen yet).
        assets.b("loading.png", com.badlogic.gdx.graphics.m.class);
        assets.b();

        assets.b(wallpaperTheme.selectedBackground.getImageResource(), com.badlogic.gdx.graphics.m.class);
        assets.b(wallpaperTheme.selectedFrame.getImageResource(), com.badlogic.gdx.graphics.m.class);
        assets.b(wallpaperTheme.selectedBoard.getImageResource(), com.badlogic.gdx.graphics.m.class);

        assets.b("figures_smooth_glow/figure_black_pawn.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_white_pawn.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_black_bishop.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_white_bishop.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_black_knight.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_white_knight.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_black_rook.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_white_rook.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_black_queen.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_white_queen.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_black_king.png", com.badlogic.gdx.graphics.m.class);
        assets.b("figures_smooth_glow/figure_white_king.png", com.badlogic.gdx.graphics.m.class);

        theme = themeRepository.getLastTheme();

        if (assets.c() == 100) {
            createGameScreen();
        } else {
            loadingScreen = new LoadingScreen(
                    viewport, assets, batch, gameState,
                    fastMode, device);
            com.badlogic.gdx.g.d.a(loadingScreen);

            // Spinning loading image in the middle of the screen
            LoadingScreen screen = loadingScreen;
            // This lookup only works because loading.png was queued and waited for before any
            // other asset was queued; making that step asynchronous would break it.
            com.badlogic.gdx.graphics.m loadingTexture =
                    screen.assets.a("loading.png", com.badlogic.gdx.graphics.m.class);
            c loadingImage = new c(loadingTexture);
            // The spinner is one fifth of the smaller screen dimension and is centred; for 1080
            // and 1920 it is 216 square at 432, 852.
            float size = Math.min(com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c()) / 5;
            float centerX = com.badlogic.gdx.g.b.b() / 2;
            float halfSize = size / 2.0F;
            loadingImage.a(centerX - halfSize, com.badlogic.gdx.g.b.c() / 2 - halfSize, size, size);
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
            screen.a(loadingImage);
        }
    }

    @Override
    public final void f() {
        com.badlogic.gdx.g.a.a(TAG, "dispose");
        assets.d();
        batch.d();
    }

    /**
     * The board is built in the constructor when loading is already finished, otherwise on the
     * first render after loading; both paths go through here.
     */
    private void createGameScreen() {
        gameScreen = new ChessBoardGroup(viewport, assets, batch, gameState, fastMode, device);
        com.badlogic.gdx.g.d.a(gameScreen);
        gameScreen.buildScreen();
    }



    @Override
    public final void b() {
        com.badlogic.gdx.g.g.
                glClear(16384);
        // The board is created only once, because later frames find gameScreen already set and
        // reuse it.
        if (assets.a()) {
            if (gameScreen == null) {
                createGameScreen();
            }
            // The screen is registered again only when another one is current, so the call runs
            // once per switch rather than every frame.
            if (com.badlogic.gdx.g.d.e() != gameScreen) {
                com.badlogic.gdx.g.d.a(gameScreen);
            }
            gameScreen.b();
            gameScreen.a();
        } else {
            float progress = assets.c();
            com.badlogic.gdx.g.a.a("ChessScreen", "loading assets, pregress " + progress);
            if (com.badlogic.gdx.g.d.e() != loadingScreen) {
                com.badlogic.gdx.g.d.a(loadingScreen);
            }
            loadingScreen.b();
            loadingScreen.a();
        }
    }

    @Override
    public final void a(int width, int height) {
        com.badlogic.gdx.g.a.a(TAG, "resize: width=" + width + "height=" + height);
        // A zero width means no size has been recorded yet, so the first call only stores the size
        // and does not reload. A call with width 0 leaves it in that state.
        if (this.width == 0) {
            this.width = width;
            this.height = height;
            return;
        }
        com.badlogic.gdx.h.b[] displayModes = com.badlogic.gdx.g.a.b().h();
        for (int i = 0; i <= 0; i++) {
            com.badlogic.gdx.g.a.a(TAG, "mode [0] " + displayModes[0].a + " ; " + displayModes[0].b);
        }
        // A reload happens only when the size really changed. The orientation check only logs and
        // has no effect on the outcome.
        if (this.width != width
                || this.height != height) {
            int rotation = com.badlogic.gdx.g.d.f();
            if ((com.badlogic.gdx.g.d.g() == com.badlogic.gdx.i.a_2.b
                    && (rotation == 90 || rotation == 270))
                    || (com.badlogic.gdx.g.d.g() == com.badlogic.gdx.i.a_2.a && 
                        (rotation == 0 || rotation == 180))) {
                com.badlogic.gdx.g.a.a("Orientation", "We are in landscape!");
            } else {
                com.badlogic.gdx.g.a.a("Orientation", "We are in portrait");
            }
            this.width = width;
            this.height = height;
            boardView.onReload();
        }
    }

    @Override
    public final void d() {
        com.badlogic.gdx.g.a.a(TAG, "resume");
        // The renderer runs only when the stored theme differs from the one saved last; the stored
        // theme is replaced in both cases.
        WallpaperTheme wallpaperTheme = themeRepository.getLastTheme();
        com.badlogic.gdx.g.a.a(TAG, "lastTheme " + theme.selectedBackground.getImageResource());
        com.badlogic.gdx.g.a.a(TAG, "wallpaperTheme " + wallpaperTheme.selectedBackground.getImageResource());
        if (theme == null) {
            this.theme = wallpaperTheme;
            return;
        }
        if (!theme.equals(wallpaperTheme)) {
            com.badlogic.gdx.g.a.a(TAG, "resume -> Redrawing changes");
            renderer.run();
        }
        theme = wallpaperTheme;
    }

    @Override
    public final void a() {
        com.badlogic.gdx.g.a.a(TAG, "show");
    }

    @Override
    public final void e() {
        com.badlogic.gdx.g.a.a(TAG, "hide");
    }

    @Override
    public final void c() {
        com.badlogic.gdx.g.a.a(TAG, "pause");
    }

}
