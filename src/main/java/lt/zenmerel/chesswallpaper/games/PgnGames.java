/*
 * Keeps the bundled games as PGN text and turns one of them into a game object by index through
 * PgnParser. Each entry is a block of tag pairs, a blank line, then the movetext ending in its
 * result token. The array is public and static, so callers such as the about dialog's tests read
 * and count it directly, and the private constructor leaves only the static members.
 */
package lt.zenmerel.chesswallpaper.games;

import chesslib.game.Game;

/**
 * The bundled games the wallpaper replays in turn and the about dialog lists.
 */
public final class PgnGames {

    /**
     * Tests compare a dialog's text with an entry character for character and count the entries,
     * so text and order count here; the three results give a white win, a black win and a draw,
     * and braces hold a comment inside the movetext.
     */
    public static final String[] games = {
            "[Event \"Club Blitz\"]\n"
                    + "[Site \"Vilnius LTU\"]\n"
                    + "[Date \"2024.03.02\"]\n"
                    + "[Round \"1\"]\n"
                    + "[White \"Jonas Petraitis\"]\n"
                    + "[Black \"Ona Kazlauskiene\"]\n"
                    + "[Result \"1-0\"]\n"
                    + "\n"
                    + "1. e4 e6 2. d4 d5 3. e5 f5 {The pawn passes e5.} 4. exf6 Nxf6 5. Nf3 Bd6\n"
                    + "6. Bd3 O-O 7. O-O c5 8. Bg5 Nc6 9. c3 Qc7 10. Bxf6 Rxf6 11. Bxh7+!? Kxh7\n"
                    + "12. Ng5+ Kg8 13. Qh5 1-0\n",
            "[Event \"Club Blitz\"]\n"
                    + "[Site \"Vilnius LTU\"]\n"
                    + "[Date \"2024.03.02\"]\n"
                    + "[Round \"2\"]\n"
                    + "[White \"Ona Kazlauskiene\"]\n"
                    + "[Black \"Jonas Petraitis\"]\n"
                    + "[Result \"0-1\"]\n"
                    + "\n"
                    + "1. d4 d5 2. c4 e5 3. dxe5 d4 4. e3 Bb4+ 5. Bd2 dxe3 6. Bxb4 exf2+ 7. Ke2\n"
                    + "fxg1=N+ 8. Ke1 Qh4+ 9. Kd2 Nc6 10. Bc3 Bg4 11. Be2 O-O-O+ 12. Kc2 Bf5+\n"
                    + "13. Kb3 Qe4 0-1\n",
            "[Event \"Club Blitz\"]\n"
                    + "[Site \"Vilnius LTU\"]\n"
                    + "[Date \"2024.03.09\"]\n"
                    + "[Round \"3\"]\n"
                    + "[White \"Rasa Jankauskaite\"]\n"
                    + "[Black \"Jonas Petraitis\"]\n"
                    + "[Result \"1/2-1/2\"]\n"
                    + "\n"
                    + "1. e4 e5 2. Nf3 Nc6 3. Bc4 Bc5 4. d3 Nf6 5. Nc3 d6 6. Be3 Bb6 7. Qd2 Be6\n"
                    + "8. O-O-O Qd7 9. Bxe6 fxe6 10. Ng5 O-O-O 11. Nxe6 Rde8 12. Nxg7 Rhg8\n"
                    + "13. Nxe8 Rxe8 1/2-1/2\n",
    };

    private PgnGames() {
    }

    /**
     * No bounds check: an index outside 0 to games.length - 1 throws
     * ArrayIndexOutOfBoundsException before any parsing, and parsing runs again on every call
     * since nothing is cached.
     */
    public static Game parseGame(int index) {
        return PgnParser.parse(games[index]);
    }
}
