/*
 * Runs the live wallpaper on Robolectric through WallpaperHost, advancing the main looper one
 * sixtieth of a second at a time until the board screen reaches an expected state, then checks the
 * scene's actors against the chess model. nextBoard waits for a new ChessBoardGroup to become the
 * input processor, which is how the tests notice a rebuilt screen. piecesInPlace compares each
 * occupied square of the model with the actor named sqi plus that square. Theme changes are driven
 * through the store and preferences, resizing and preview state through the engine, and drags
 * through the engine's and the preview view's touch handling.
 */
package lt.zenmerel.chesswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import a.b.b;
import chess.game.ChessModel;
import chesslib.game.Game;
import lt.zenmerel.chesswallpaper.domain.Point;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBlue;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemePink;
import lt.zenmerel.chesswallpaper.games.GameProvider;
import lt.zenmerel.chesswallpaper.games.PgnParser;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * One frame at 60 fps is about 16.7 ms; WallpaperHost.run truncates to whole milliseconds, so
     * each step advances 16 ms.
     */
    private static final double FRAME = 1 / 60.0;

    /** Runs frame by frame until the condition holds; fails after the given seconds. */
    private static void runUntil(String what, double seconds, BooleanSupplier condition) {
        // t counts simulated seconds; the condition is tested before each step, so one already
        // true costs no time, and the assertion fails once t reaches the limit.
        for (double t = 0; !condition.getAsBoolean(); t += FRAME) {
            assertTrue("timed out waiting for " + what, t < seconds);
            WallpaperHost.run(FRAME);
        }
    }

    /** The board stage once the screen shows it, other than the one given. */
    private static ChessBoardGroup nextBoard(ChessBoardGroup previous) {
        // Comparing against previous lets a caller wait for the screen rebuilt after a theme, size
        // or preview change; null accepts the first board.
        runUntil("the board", 10, () -> Gdx.input.getInputProcessor() instanceof ChessBoardGroup
                && Gdx.input.getInputProcessor() != previous);
        return (ChessBoardGroup) Gdx.input.getInputProcessor();
    }

    private static ChessModel model(ChessBoardGroup board) {
        return board.game.getGame();
    }

    /**
     * Both pairs of values must lie within 0.5 of each other, so small float differences still
     * count as on the square; a null actor, from a lookup that found nothing, never does.
     */
    private static boolean onSquare(ChessBoardGroup board, Actor actor, int square) {
        Rectangle rect = board.squarePositions.get(square);
        return actor != null && Math.abs(actor.h_2 - rect.c) < 0.5f && Math.abs(actor.i_2 - rect.d) < 0.5f;
    }

    /**
     * Every piece of the model's position stands on its square, and no other actor is named for
     * one, but for a promoted piece still flying in for the move that has just begun.
     */
    private static boolean piecesInPlace(ChessBoardGroup board) {
        // First pass: each square with a non-zero entry in the model needs an actor named sqi plus
        // the square number on that square, for example sqi12 for square 12.
        int pieces = 0;
        for (int square = 0; square < 64; square++) {
            if (model(board).d_3.a(square) == 0) {
                continue;
            }
            pieces++;
            if (!onSquare(board, board.d_3.a("sqi" + square), square)) {
                return false;
            }
        }
        // Second pass counts actors named sqi followed by digits, leaving out only those whose r
        // value starts with an underscore while they are off their named square; the counts must
        // match, so a stray extra actor fails.
        int named = 0;
        for (Actor actor : board.d_3.s) {
            if (actor.d != null && actor.d.matches("sqi\\d+") && !(String.valueOf(actor.r).startsWith("_")
                    && !onSquare(board, actor, Integer.parseInt(actor.d.substring(3))))) {
                named++;
            }
        }
        return named == pieces;
    }

    private static String label(ChessBoardGroup board, String name) {
        return ((Label) board.d_3.a(name)).text.toString();
    }

    @Test
    public void startShowsTheSpinnerThenTheBoard() {
        WallpaperHost.start();
        WallpaperHost.run(FRAME);
        // One frame after start the input processor is still the LoadingScreen.
        LoadingScreen loading = (LoadingScreen) Gdx.input.getInputProcessor();
        assertEquals(1, loading.d_3.a("loading").c_3.b);

        // The board screen must name these four layers; each is looked up by name.
        ChessBoardGroup board = nextBoard(null);
        for (String name : new String[]{"wallpaper", "board_frame", "board", "board_handler"}) {
            assertNotNull(name, board.d_3.a(name));
        }
        // The metadata labels must carry the player names of the game currently in the model.
        assertEquals(model(board).getWhitePlayer(), label(board, "metadata_white"));
        assertEquals(model(board).getBlackPlayer(), label(board, "metadata_black"));
        assertEquals(45f, board.d_3.a("metadata").b_3.p, 0f);
        assertTrue(piecesInPlace(board));
    }

    @Test
    public void everyMoveOfEveryGameIsAnimatedInTurn() {
        WallpaperHost.start();
        ChessBoardGroup board = nextBoard(null);
        Set<String> kinds = new HashSet<>();
        for (int game = 0; game < 3; game++) {
            ChessModel model = model(board);
            // Each ply waits until the model's last-move value differs from the one seen before;
            // for ply 0 any non-null value counts, since played starts as null.
            for (int ply = 0; ply < model.moves.size(); ply++) {
                b played = ply == 0 ? null : model.d_3.n();
                runUntil("move " + ply, 20, () -> model.d_3.n() != played);
                // Checked the moment each move registers, so pieces must already stand on the
                // squares the model gives.
                assertTrue("move " + ply + " of game " + game, piecesInPlace(board));
                int code = model.d_3.n().a_5;
                // The first of b.h, b.i, b.d and b.c that holds on the code picks the label, so a
                // code for which both b.d and b.c hold counts as =.
                kinds.add(b.h(code) ? "O-O" : b.i(code) ? "O-O-O" : b.d(code) ? "=" : b.c(code) ? "x" : "-");
            }
            // After the last ply the next game must start within 20 simulated seconds; three games
            // cover the bundled set.
            runUntil("the next game", 20, () -> model(board) != model);
        }
        // Together the bundled games must produce all five labels.
        assertEquals(Set.of("-", "x", "O-O", "O-O-O", "="), kinds);
    }

    @Test
    public void aResultIsShownThenTheNextGameStartsFromItsStartSquares() {
        WallpaperHost.start();
        ChessBoardGroup board = nextBoard(null);
        ChessModel first = model(board);
        // The second bundled game is the one ending 0-1, checked below.
        runUntil("the second game", 120, () -> model(board) != first);
        ChessModel second = model(board);
        // 0-1: the black name blinks
        runUntil("its end", 120, () -> !second.i());
        assertEquals(1, board.d_3.a("metadata_black").c_3.b);

        // The third game must first show every piece on its start square, before its first move
        // registers.
        runUntil("the third game", 10, () -> model(board) != second);
        runUntil("the start squares", 10, () -> piecesInPlace(board));
        runUntil("its first move", 10, () -> model(board).d_3.n() != null);
        // No actor's r value may still start with an underscore once the new game's first move is
        // in.
        for (Actor actor : board.d_3.s) {
            assertTrue("a piece that flew in stays", !String.valueOf(actor.r).startsWith("_"));
        }
        assertEquals(model(board).getWhitePlayer(), label(board, "metadata_white"));

        // 1/2-1/2: a draw label blinks and is removed
        ChessModel third = model(board);
        // The draw label must appear, then be gone within 2 s, and the first game must return
        // within 2 more seconds.
        runUntil("the draw", 120, () -> board.d_3.a("draw") != null);
        runUntil("the draw's end", 2, () -> board.d_3.a("draw") == null);
        assertTrue(!third.i());
        runUntil("the first game again", 2, () -> model(board) != third);
    }

    /** Gives short games with no result, the way CyclingGameProvider gives the bundled ones. */
    private static final class UnfinishedGames extends PgnParser implements GameProvider {
        /**
         * Each call parses the same two-move game whose result is *.
         */
        @Override
        public Game next() {
            return parse("[Event \"e\"]\n[White \"w\"]\n[Black \"b\"]\n\n1. e4 e5 *");
        }
    }

    @Test
    public void aGameWithNoResultGoesStraightOnToTheNext() {
        WallpaperHost.start();
        ChessBoardGroup board = nextBoard(null);
        // The bundled game already loaded keeps playing; the test then waits for a game from this
        // factory.
        board.game.gameFactory = new UnfinishedGames();
        ChessModel bundled = model(board);
        runUntil("an unfinished game", 120, () -> model(board) != bundled);
        ChessModel unfinished = model(board);
        // Once the last move is in and i() is false, a new model must already be current.
        runUntil("its last move", 20, () -> unfinished.d_3.n() != null && !unfinished.i());
        assertNotSame(unfinished, model(board));
        // With no result, no draw label appears and the two name actors' c_3.b values sum to 0.
        assertNull(board.d_3.a("draw"));
        assertEquals(0, board.d_3.a("metadata_white").c_3.b + board.d_3.a("metadata_black").c_3.b);
    }

    @Test
    public void resumeChangesADueThemeAndRedrawsAChangedOne() {
        WallpaperService.Engine engine = WallpaperHost.start();
        ChessBoardGroup first = nextBoard(null);
        WallpaperThemeStore store = new WallpaperThemeStore(
                DeviceDetector.detectDevice(RuntimeEnvironment.getApplication()), null);
        // applyDefaults prepares both themes for this device before they are saved; blue is then
        // made the last theme.
        WallpaperTheme blue = store.applyDefaults(new WallpaperThemeBlue());
        WallpaperTheme pink = store.applyDefaults(new WallpaperThemePink());
        WallpaperThemeStore.saveTheme(blue);
        WallpaperThemeStore.saveTheme(pink);
        WallpaperThemeStore.saveLastTheme(blue);
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences(PrefsVersion.VERSION_1.prefsName, 0);
        // A change date far in the past, in the store's year-month-day_hour-minute-second form,
        // makes a theme change due.
        preferences.edit().putString("DATE_THEME_CHANGED", "2020-01-01_00-00-00").commit();

        // Hiding and showing the engine is the resume that checks the date; pink, the other saved
        // theme, must become the last theme, and a new board draws it.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertEquals(pink, store.getLastTheme());
        ChessBoardGroup second = nextBoard(first);
        assertEquals(pink, second.theme);

        // not due for an hour, but the last theme changed while hidden
        preferences.edit().putInt("THEME_CHANGE_INTERVAL", 3600).commit();
        // Saving blue while hidden is the change the next resume must draw even though no switch
        // is due.
        WallpaperThemeStore.saveLastTheme(blue);
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertEquals(blue, nextBoard(second).theme);
        assertEquals(blue, store.getLastTheme());
    }

    @Test
    public void resizeAndPreviewChangeRebuildTheScreenAndOffsetsAreLogged() {
        AndroidLiveWallpaperService.AndroidWallpaperEngine engine =
                (AndroidLiveWallpaperService.AndroidWallpaperEngine) WallpaperHost.start();
        ChessBoardGroup first = nextBoard(null);
        // Passing width and height swapped to onSurfaceChanged turns the surface to landscape; the
        // board must be rebuilt and Gdx.graphics report the new width.
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, height, width);
        ChessBoardGroup landscape = nextBoard(first);
        assertEquals(height, Gdx.graphics.getWidth());
        // Entering preview state must rebuild the board too.
        engine.notifyPreviewState(true);
        nextBoard(landscape);

        engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, -120, 0);
        engine.onCommand("android.home.drop", 10, 20, 0, null, false);
        // Offsets, the icon drop command and the preview change must each have logged a message
        // under tag l whose text before the first colon is the event name.
        Set<String> logged = new HashSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("l")) {
            logged.add(item.msg.split(":")[0]);
        }
        assertTrue(logged.containsAll(Set.of("offsetChange", "iconDropped", "previewStateChange")));
    }

    @Test
    public void theBoardFollowsADragInThePreviewAndKeepsItsNewPlace() {
        // on the home screen the board stays put and nothing is saved
        WallpaperService.Engine engine = WallpaperHost.start();
        ChessBoardGroup home = nextBoard(null);
        Actor homeBoard = home.d_3.a("board");
        // centreX and centreY are built from the board actor's fields, with y taken from the
        // graphics height, since touch events count y downward from the top.
        float homeX = homeBoard.h_2;
        float centreX = homeX + homeBoard.j_2 / 2;
        float centreY = Gdx.graphics.getHeight() - (homeBoard.i_2 + homeBoard.k / 2);
        touch(engine::onTouchEvent, MotionEvent.ACTION_DOWN, centreX, centreY);
        touch(engine::onTouchEvent, MotionEvent.ACTION_MOVE, centreX + 12, centreY + 8);
        touch(engine::onTouchEvent, MotionEvent.ACTION_UP, centreX + 12, centreY + 8);
        // On the home screen the drag must leave the board actor where it was and save no theme.
        assertEquals(homeX, homeBoard.h_2, 0f);
        assertTrue(WallpaperThemeStore.getConfiguredThemeIds().isEmpty());
        engine.onVisibilityChanged(false);

        // Opening the settings activity puts a new board in the preview view, which the rest of
        // the test drags.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        ChessBoardGroup board = nextBoard(home);
        View preview = ((android.view.ViewGroup) controller.get().findViewById(R.id.preview)).getChildAt(0);
        Actor boardActor = board.d_3.a("board");
        float x = boardActor.h_2 + boardActor.j_2 / 2;
        float y = Gdx.graphics.getHeight() - (boardActor.i_2 + boardActor.k / 2);
        float boardX = boardActor.h_2;
        float boardY = boardActor.i_2;
        Actor frame = board.d_3.a("board_frame");
        float frameX = frame.h_2;

        touch(preview::dispatchTouchEvent, MotionEvent.ACTION_DOWN, x, y);
        touch(preview::dispatchTouchEvent, MotionEvent.ACTION_MOVE, x + 12, y + 8);
        // While the finger is down, board and frame follow: +12 and +8 in touch coordinates become
        // +12 and -8 on the actor, as the two vertical axes run opposite ways.
        assertEquals(boardX + 12, boardActor.h_2, 0f);
        assertEquals(boardY - 8, boardActor.i_2, 0f);
        assertEquals(frameX + 12, frame.h_2, 0f);
        touch(preview::dispatchTouchEvent, MotionEvent.ACTION_UP, x + 12, y + 8);

        // Release saves the place as the last theme's portrait position, divided by board.scale
        // and truncated to int: at scale 2 a value of 101 is stored as 50.
        Point saved = new WallpaperThemeStore(null, null).getLastTheme().selectedPositionPortrait;
        assertEquals(new Point((int) ((boardX + 12) / board.scale), (int) ((boardY - 8) / board.scale)), saved);
        // Pieces then move to squares laid out from the saved point, so square 0's rectangle lies
        // within 0.5 of saved.x times the scale.
        runUntil("the pieces on the moved squares", 10, () -> piecesInPlace(board));
        assertEquals(saved.x * board.scale, board.squarePositions.get(0).c, 0.5f);
    }

    private static void touch(Consumer<MotionEvent> target, int action, float x, float y) {
        // Down time and event time are both now; the event is recycled after dispatch, so a target
        // must not keep it.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.accept(event);
        event.recycle();
    }
}
