// Stand-in for the chess library's game model, under its readable name, written for this project; only the members its code calls.
package chess.game;

import java.util.ArrayList;
import java.util.List;

import a.a.c;
import a.b.b;
import lt.zenmerel.chesswallpaper.games.Position;

/** A game: its tags, its moves and the position before the next move to play. */
public class ChessModel {
    static final String[] RESULTS = {"1-0", "1/2-1/2", "0-1", "*"};

    /** The tag names and values in file order. */
    public static final class Headers {
        public String[] names = {};
        public String[] values = {};

        public String get(String name) {
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(name)) {
                    return values[i];
                }
            }
            return "";
        }
    }

    public final Headers headers = new Headers();
    public final List<b> moves = new ArrayList<b>();
    public final Position position = new Position();
    /** The position before the next move: the same object as position. */
    public final c d_3 = position;
    /** 0 white wins, 1 draw, 2 black wins, 3 unfinished, -1 none. */
    public int result = -1;
    private int next;

    /** Adds a move played on the current position and plays it. */
    public void add(int m) {
        moves.add(new b(m));
        position.play(m);
        next++;
    }

    public void rewind() {
        position.reset();
        next = 0;
    }

    public boolean i() {
        return next < moves.size();
    }

    public b h() {
        return moves.get(next);
    }

    public void l() {
        position.play(moves.get(next++).a_5);
    }

    public int f() {
        return result;
    }

    public String getWhitePlayer() {
        return headers.get("White");
    }

    public String getBlackPlayer() {
        return headers.get("Black");
    }

    public String getWhite() {
        return getWhitePlayer();
    }

    public String getBlack() {
        return getBlackPlayer();
    }

    @Override
    public String toString() {
        return getWhite() + " - " + getBlack() + ", " + headers.get("Event") + ", "
                + headers.get("Date") + ", " + (result < 0 ? "" : RESULTS[result]);
    }
}
