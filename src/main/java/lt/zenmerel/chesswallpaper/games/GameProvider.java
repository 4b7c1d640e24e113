package lt.zenmerel.chesswallpaper.games;

import chesslib.game.Game;

/**
 * Supplies chess games one at a time through next.
 */
public interface GameProvider {
    public Game next();
}
