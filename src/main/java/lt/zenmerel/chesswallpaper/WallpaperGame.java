/*
 * Holds the chess game currently shown, taken from gameFactory, and a state flag: c() sets PAUSED
 * before the base handling, d() sets ACTIVE before it, and a() sets ACTIVE alone.
 */
package lt.zenmerel.chesswallpaper;

import com.badlogic.gdx.Game;
import chess.game.ChessModel;
import lt.zenmerel.chesswallpaper.games.GameProvider;

public class WallpaperGame extends Game {

    /**
     * Values for state; only these two are ever assigned.
     */
    public static final class ScreenState {
        public static final int PAUSED = 1;
        public static final int ACTIVE = 2;

        protected ScreenState() {
        }
    };
    protected GameProvider gameFactory;
    private int state;

    private ChessModel game;

    @Override
    public void a() {
        state = ScreenState.ACTIVE;
    }

    @Override
    public final void c() {
        state = ScreenState.PAUSED;
        super.c();
    }

    @Override
    public void d() {
        state = ScreenState.ACTIVE;
        super.d();
    }

    /**
     * Fetches a game on first use, so it returns null only if gameFactory.next() does; after that
     * it returns whatever createGame last stored.
     */
    public final ChessModel getGame() {
        if (game == null) {
            createGame();
        }
        return game;
    }

    public final ChessModel createGame() {
        game = gameFactory.next();
        return game;
    }
}
