// Stand-in for the chess library's PGN reader, written for this project; only the members its code calls.
package chesslib.pgn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import a.b.b;
import chesslib.game.Game;

/** Reads one game: its tag pairs, then its movetext in SAN up to the result. */
public class PgnReader {
    static final Pattern TAG = Pattern.compile("\\[(\\w+)\\s+\"(.*)\"\\]");
    static final Pattern SAN = Pattern.compile("([NBRQK])?([a-h])?([1-8])?x?([a-h][1-8])(?:=?([NBRQ]))?");
    static final String PIECES = " NBRQ K";
    static final String[] RESULTS = {"1-0", "1/2-1/2", "0-1", "*"};

    private final InputStream in;
    private final String name;

    public PgnReader(InputStream in, String name) {
        this.in = in;
        this.name = name;
    }

    public Game readGame() throws PgnSyntaxException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int n; (n = in.read()) >= 0; ) {
            bytes.write(n);
        }
        Game game = new Game();
        List<String> names = new ArrayList<String>(), values = new ArrayList<String>();
        StringBuilder movetext = new StringBuilder();
        for (String line : bytes.toString("UTF-8").split("\n")) {
            line = line.trim();
            Matcher tag = TAG.matcher(line);
            if (line.startsWith("[") && tag.matches()) {
                names.add(tag.group(1));
                values.add(tag.group(2));
            } else if (line.startsWith("[")) {
                throw error("bad tag " + line);
            } else {
                movetext.append(line).append(' ');
            }
        }
        game.headers.names = names.toArray(new String[0]);
        game.headers.values = values.toArray(new String[0]);
        for (String token : movetext.toString().replaceAll("\\{[^}]*\\}", " ").trim().split("\\s+")) {
            token = token.replaceAll("^\\d+\\.+", "").replaceAll("[+#!?]+$", "");
            int result = Arrays.asList(RESULTS).indexOf(token);
            if (result >= 0) {
                game.result = result;
                break;
            }
            if (!token.isEmpty()) {
                game.add(resolve(game, token));
            }
        }
        if (names.isEmpty() || game.moves.isEmpty()) {
            throw error("no tags or no moves");
        }
        if (game.result < 0) {
            game.result = Arrays.asList(RESULTS).indexOf(game.headers.get("Result"));
        }
        game.rewind();
        return game;
    }

    /** The one legal move the SAN token names on the game's current position. */
    int resolve(Game game, String san) throws PgnSyntaxException {
        Matcher m = SAN.matcher(san);
        boolean castling = san.matches("[O0]-[O0](-[O0])?");
        if (!castling && !m.matches()) {
            throw error("unknown token " + san);
        }
        int piece = castling || m.group(1) == null ? 5 : PIECES.indexOf(m.group(1)), found = -1;
        for (int move : game.position.moves()) {
            int from = b.a(move), to = move >> 6 & 63;
            boolean fits;
            if (castling) {
                fits = san.length() > 3 ? b.i(move) : b.h(move);
            } else {
                fits = game.position.a(from) == piece
                        && to == square(m.group(4))
                        && (m.group(2) == null || from % 8 == m.group(2).charAt(0) - 'a')
                        && (m.group(3) == null || from / 8 == m.group(3).charAt(0) - '1')
                        && (m.group(5) == null ? !b.d(move) : b.d(move) && b.e(move) == PIECES.indexOf(m.group(5)));
            }
            if (fits && found >= 0) {
                throw error("ambiguous move " + san);
            }
            if (fits) {
                found = move;
            }
        }
        if (found < 0) {
            throw error("illegal move " + san);
        }
        return found;
    }

    static int square(String s) {
        return (s.charAt(1) - '1') * 8 + s.charAt(0) - 'a';
    }

    PgnSyntaxException error(String message) {
        return new PgnSyntaxException(name + ": " + message);
    }
}
