/*
 * Parses a single PGN string into a Game with chesslib's PgnReader, reading from an in-memory byte
 * stream.
 */
package lt.zenmerel.chesswallpaper.games;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import chesslib.game.Game;
import chesslib.pgn.PgnReader;
import chesslib.pgn.PgnSyntaxException;

public class PgnParser {

    protected static Game parse(String pgn) {
        // getBytes uses the platform's default charset.
        InputStream inputStream = new ByteArrayInputStream(pgn.getBytes());
        PgnReader pgnReader = new PgnReader(inputStream, "ds");
        try {
            return pgnReader.readGame();
        } catch (PgnSyntaxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after a read fails: both exception types are printed, then replaced by one
        // unchecked IllegalArgumentException.
        throw new IllegalArgumentException("Failed to parse pgn");
    }
}
