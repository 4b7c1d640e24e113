package lt.zenmerel.chesswallpaper.domain;

import java.io.Serializable;

/**
 * A position in pixels. Themes store board positions as points, and theme equality compares them.
 */
public class Point implements Serializable {
    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Point)) {
            return false;
        }
        Point another = (Point) object;
        return x == another.x && y == another.y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "Point(" + x + ", " + y + ")";
    }
}
