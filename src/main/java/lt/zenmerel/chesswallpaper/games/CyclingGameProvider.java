/*
 * Returns the built-in PGN games in turn, parsing each on request; index wraps to 0 after the
 * last, so with 3 games calls yield 0, 1, 2, 0.
 */
package lt.zenmerel.chesswallpaper.games;

import chesslib.game.Game;

public final class CyclingGameProvider extends PgnParser implements GameProvider {

    private int index;

    public CyclingGameProvider() {
    }

    @Override
    public final Game next() {
        int gamesSize = PgnGames.games.length;
        if (index >= gamesSize) {
            index = 0;
        }
        String pgn = PgnGames.games[index];
        index++;
        return PgnParser.parse(pgn);
    }
}
