// Stand-in for the chess library's PGN syntax error, written for this project.
package chesslib.pgn;

public class PgnSyntaxException extends Exception {
    public PgnSyntaxException(String message) {
        super(message);
    }
}
