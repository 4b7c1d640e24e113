// Stand-in for the chess library's position, written for this project; only the members its code calls.
package a.a;

import java.util.ArrayList;
import java.util.List;

import a.b.b;

/** A board of piece types (0 empty, 1 knight .. 6 king), the side to move and the move that led here. */
public class c {
    static final int[][] KNIGHT = {{1, 2}, {2, 1}, {2, -1}, {1, -2}, {-1, -2}, {-2, -1}, {-2, 1}, {-1, 2}};
    static final int[][] DIAGONAL = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    static final int[][] STRAIGHT = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    static final int[] BACK_RANK = {3, 1, 2, 4, 6, 2, 1, 3};

    public final int[] board = new int[64];
    public long whiteMask, blackMask;
    public boolean whiteToMove;
    /** Castling rights: 1 white short, 2 white long, 4 black short, 8 black long. */
    int castling;
    /** The square a pawn may take en passant, or -1. */
    int enPassant;
    b last;

    public c() {
        reset();
    }

    public void reset() {
        for (int i = 0; i < 8; i++) {
            put(i, BACK_RANK[i], true);
            put(8 + i, 5, true);
            for (int r = 2; r < 6; r++) {
                put(r * 8 + i, 0, true);
            }
            put(48 + i, 5, false);
            put(56 + i, BACK_RANK[i], false);
        }
        whiteToMove = true;
        castling = 15;
        enPassant = -1;
        last = null;
    }

    /** The piece type on the square, 0 when empty. */
    public int a(int square) {
        return board[square];
    }

    /** The move that led to this position, null at the start. */
    public b n() {
        return last;
    }

    void put(int square, int piece, boolean white) {
        long bit = 1L << square;
        board[square] = piece;
        whiteMask &= ~bit;
        blackMask &= ~bit;
        if (piece != 0) {
            if (white) {
                whiteMask |= bit;
            } else {
                blackMask |= bit;
            }
        }
    }

    boolean white(int square) {
        return (whiteMask >> square & 1) != 0;
    }

    static int step(int square, int[] d) {
        int file = square % 8 + d[0], rank = square / 8 + d[1];
        return file < 0 || file > 7 || rank < 0 || rank > 7 ? -1 : rank * 8 + file;
    }

    public void play(int m) {
        int from = b.a(m), to = m >> 6 & 63, piece = board[from];
        boolean white = white(from);
        if (piece == 5 && from % 8 != to % 8 && board[to] == 0) {
            put(from / 8 * 8 + to % 8, 0, false);
        }
        put(to, b.d(m) ? b.e(m) : piece, white);
        put(from, 0, false);
        if (b.h(m)) {
            put(from + 1, 3, white);
            put(from + 3, 0, false);
        } else if (b.i(m)) {
            put(from - 1, 3, white);
            put(from - 4, 0, false);
        }
        castling &= ~(rights(from) | rights(to));
        enPassant = piece == 5 && Math.abs(to - from) == 16 ? (from + to) / 2 : -1;
        whiteToMove = !white;
        last = new b(m);
    }

    static int rights(int square) {
        switch (square) {
            case 4: return 3;
            case 7: return 1;
            case 0: return 2;
            case 60: return 12;
            case 63: return 4;
            case 56: return 8;
            default: return 0;
        }
    }

    /** True when a piece of the given side attacks the square. */
    boolean attacked(int square, boolean byWhite) {
        long mask = byWhite ? whiteMask : blackMask;
        for (int[] d : KNIGHT) {
            int s = step(square, d);
            if (s >= 0 && board[s] == 1 && (mask >> s & 1) != 0) {
                return true;
            }
        }
        for (int k = 0; k < 8; k++) {
            int[] d = k < 4 ? DIAGONAL[k] : STRAIGHT[k - 4];
            int s = step(square, d), distance = 1;
            for (; s >= 0 && board[s] == 0; s = step(s, d)) {
                distance++;
            }
            if (s < 0 || (mask >> s & 1) == 0) {
                continue;
            }
            int p = board[s];
            boolean pawn = p == 5 && k < 4 && distance == 1 && d[1] == (byWhite ? -1 : 1);
            if (p == 4 || p == (k < 4 ? 2 : 3) || (p == 6 && distance == 1) || pawn) {
                return true;
            }
        }
        return false;
    }

    /** The legal moves of the side to move. */
    public List<Integer> moves() {
        List<Integer> moves = new ArrayList<Integer>();
        boolean white = whiteToMove;
        int side = white ? b.WHITE : 0;
        for (int from = 0; from < 64; from++) {
            int piece = board[from];
            if (piece == 0 || white(from) != white) {
                continue;
            }
            if (piece == 5) {
                int dir = white ? 8 : -8, to = from + dir;
                boolean start = from / 8 == (white ? 1 : 6);
                if (board[to] == 0) {
                    addPawn(moves, from, to, side);
                    if (start && board[to + dir] == 0) {
                        moves.add(b.code(from, to + dir, 0, side));
                    }
                }
                for (int df = -1; df <= 1; df += 2) {
                    int s = step(from, new int[]{df, white ? 1 : -1});
                    if (s >= 0 && (s == enPassant || board[s] != 0 && white(s) != white)) {
                        addPawn(moves, from, s, side | b.CAPTURE);
                    }
                }
                continue;
            }
            boolean slides = piece >= 2 && piece <= 4;
            List<int[]> dirs = new ArrayList<int[]>();
            for (int[] d : piece == 1 ? KNIGHT : DIAGONAL) {
                if (piece != 3) {
                    dirs.add(d);
                }
            }
            for (int[] d : STRAIGHT) {
                if (piece >= 3) {
                    dirs.add(d);
                }
            }
            for (int[] d : dirs) {
                for (int s = step(from, d); s >= 0; s = slides ? step(s, d) : -1) {
                    if (board[s] != 0) {
                        if (white(s) != white) {
                            moves.add(b.code(from, s, 0, side | b.CAPTURE));
                        }
                        break;
                    }
                    moves.add(b.code(from, s, 0, side));
                }
            }
            if (piece == 6 && from == (white ? 4 : 60) && !attacked(from, !white)) {
                if ((castling & (white ? 1 : 4)) != 0 && board[from + 1] == 0 && board[from + 2] == 0
                        && !attacked(from + 1, !white)) {
                    moves.add(b.code(from, from + 2, 0, side | b.SHORT));
                }
                if ((castling & (white ? 2 : 8)) != 0 && board[from - 1] == 0 && board[from - 2] == 0
                        && board[from - 3] == 0 && !attacked(from - 1, !white)) {
                    moves.add(b.code(from, from - 2, 0, side | b.LONG));
                }
            }
        }
        List<Integer> legal = new ArrayList<Integer>();
        for (int m : moves) {
            c next = new c();
            System.arraycopy(board, 0, next.board, 0, 64);
            next.whiteMask = whiteMask;
            next.blackMask = blackMask;
            next.play(m);
            for (int s = 0; s < 64; s++) {
                if (next.board[s] == 6 && next.white(s) == white && !next.attacked(s, !white)) {
                    legal.add(m);
                }
            }
        }
        return legal;
    }

    static void addPawn(List<Integer> moves, int from, int to, int flags) {
        if (to / 8 == 0 || to / 8 == 7) {
            for (int p = 1; p <= 4; p++) {
                moves.add(b.code(from, to, p, flags | b.PROMOTION));
            }
        } else {
            moves.add(b.code(from, to, 0, flags));
        }
    }
}
