package lt.zenmerel.chesswallpaper.games;

/**
 * The chess library's position as the wallpaper reads it: piece types by square (a1 = 0,
 * h8 = 63) and the white and black occupancy masks.
 */
public class Position extends a.a.c {

    /** 0 empty, 1 knight, 2 bishop, 3 rook, 4 queen, 5 pawn, 6 king. */
    public int getPiece(int square) {
        return a(square);
    }

    public static long squareMask(int square) {
        return 1L << square;
    }
}
