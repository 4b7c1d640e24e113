// Stand-in for the chess library's move, written for this project; only the members its code calls.
package a.b;

/**
 * A move as an int code: bits 0-5 from-square, 6-11 to-square, then the flags below and the
 * promoted piece type in bits 14-16.
 */
public class b {
    public static final int CAPTURE = 1 << 12, PROMOTION = 1 << 13, SHORT = 1 << 17,
            LONG = 1 << 18, WHITE = 1 << 19;

    public final int a_5;

    public b(int code) {
        a_5 = code;
    }

    public static int code(int from, int to, int promoted, int flags) {
        return from | to << 6 | promoted << 14 | flags;
    }

    /** The to-square. */
    public int a() {
        return a_5 >> 6 & 63;
    }

    /** True when it is white's move. */
    public boolean b() {
        return (a_5 & WHITE) != 0;
    }

    public static int a(int m) {
        return m & 63;
    }

    public static boolean c(int m) {
        return (m & CAPTURE) != 0;
    }

    public static boolean d(int m) {
        return (m & PROMOTION) != 0;
    }

    public static int e(int m) {
        return m >> 14 & 7;
    }

    public static boolean h(int m) {
        return (m & SHORT) != 0;
    }

    public static boolean i(int m) {
        return (m & LONG) != 0;
    }
}
