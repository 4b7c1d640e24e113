/*
 * Parses the bundled PGN games and a small inline game, then replays them to check en passant,
 * castling, promotion, disambiguation, results and the refusal of bad input. moveAt rewinds before
 * stepping, so each check can jump to any ply of a Game on its own. Squares count from a1 = 0
 * along each rank, so f6 is 5*8+5 = 45.
 */
package lt.zenmerel.chesswallpaper.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import a.b.b;
import chesslib.game.Game;

public class PgnParserTest {

    /**
     * At move 5 both white knights, on d4 and d2, can reach f3, so N2f3 needs the rank digit to
     * pick the one on d2, square 1*8+3 = 11.
     */
    private static final String RANKS = "[White \"a\"]\n1. Nf3 a6 2. Nd4 a5 3. d3 a4 4. Nd2 a3 5. N2f3 *";

    /** Plays the game from its start up to its n-th move (0-based) and returns that move's code. */
    private static int moveAt(Game game, int n) {
        game.rewind();
        for (int i = 0; i < n; i++) {
            game.l();
        }
        return game.h().a_5;
    }

    @Test
    public void captureAndEnPassant() {
        Game game = PgnGames.parseGame(0);
        // Ply n is full move n/2+1 and belongs to white when n is even, so ply 6 is white's fourth
        // move.
        int m = moveAt(game, 6);  // 4. exf6 e.p.
        assertTrue(b.c(m) && !b.d(m));
        assertEquals(36, b.a(m));
        assertEquals(0, game.d_3.a(45));
        assertEquals(37, game.d_3.n().a());  // the pawn taken
        game.l();
        assertEquals(0, game.position.getPiece(37));
        assertEquals(5, game.position.getPiece(45));
        m = moveAt(game, 7);  // 4... Nxf6
        assertTrue(b.c(m) && !game.h().b());
        assertEquals(1, game.d_3.a(b.a(m)));
    }

    @Test
    public void castlings() {
        Game game = PgnGames.parseGame(0);
        int m = moveAt(game, 12);  // 7. O-O
        assertTrue(b.h(m) && !b.i(m) && game.h().b());
        game.l();
        // Short castling leaves the king on g1 (6), the rook on f1 (5) and h1 (7) empty; the long
        // castle below checks c8 (58), d8 (59) and a8 (56) the same way.
        assertEquals(6, game.position.getPiece(6));
        assertEquals(3, game.position.getPiece(5));
        assertEquals(0, game.position.getPiece(7));
        game = PgnGames.parseGame(1);
        m = moveAt(game, 21);  // 11... O-O-O+
        assertTrue(b.i(m) && !b.h(m) && !game.h().b());
        game.l();
        assertEquals(6, game.position.getPiece(58));
        assertEquals(3, game.position.getPiece(59));
        assertEquals(0, game.position.getPiece(56));
    }

    @Test
    public void promotionAndDisambiguation() {
        Game game = PgnGames.parseGame(1);
        int m = moveAt(game, 13);  // 7... fxg1=N+
        assertTrue(b.c(m) && b.d(m));
        assertEquals(1, b.e(m));
        game.l();
        assertEquals(1, game.position.getPiece(6));
        assertTrue((game.position.blackMask & Position.squareMask(6)) != 0);
        // File disambiguation: the expected squares are the rooks' start squares, d8 (59) and h8
        // (63).
        assertEquals(59, b.a(moveAt(PgnGames.parseGame(2), 21)));  // 11... Rde8
        assertEquals(63, b.a(moveAt(PgnGames.parseGame(2), 23)));  // 12... Rhg8
        assertEquals(11, b.a(moveAt(PgnParser.parse(RANKS), 8)));  // 5. N2f3
    }

    @Test
    public void results() {
        assertEquals(0, PgnGames.parseGame(0).f());
        assertEquals(2, PgnGames.parseGame(1).f());
        assertEquals(1, PgnGames.parseGame(2).f());
        assertEquals(3, PgnParser.parse(RANKS).f());
    }

    @Test
    public void textThatIsNotPgnIsRefused() {
        // A plain sentence, an illegal first move and headers with no moves must each throw
        // IllegalArgumentException with a message; fail is reached only if parse returns.
        for (String text : new String[]{"hello world", "[White \"a\"]\n1. e5 *", "[White \"a\"]\n"}) {
            try {
                PgnParser.parse(text);
                fail(text);
            } catch (IllegalArgumentException expected) {
                assertFalse(expected.getMessage().isEmpty());
            }
        }
    }
}
