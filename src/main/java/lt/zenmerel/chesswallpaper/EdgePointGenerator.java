/*
 * Builds two lists of grid points around a board's bounding box and hands them out at random, each
 * point at most once, and also makes random points on the screen border. The constructor subtracts
 * step from both coordinates of topLeft, then buildEdges fills both lists from that shifted
 * corner, so every list point depends on it. takeTopEdgePoint and takeLeftEdgePoint remove what
 * they return, and nothing refills the lists. randomOffscreenPoint does not touch the lists and
 * reads the screen size from Gdx.graphics on each call.
 */
package lt.zenmerel.chesswallpaper;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lt.zenmerel.chesswallpaper.domain.Point;

public class EdgePointGenerator {
    private static final String TAG = "n";
    private List<Point> leftEdgePoints = new ArrayList<Point>();
    private List<Point> topEdgePoints = new ArrayList<Point>();

    private int step;

    private Point topLeft;
    private Point bottomRight;


    public EdgePointGenerator(Point topLeft, Point bottomRight, int step) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.step = step;
        // This changes the Point object that was passed in and is also kept in this.topLeft, so
        // the caller's topLeft ends up shifted by step as well.
        topLeft.x -= step;
        topLeft.y -= step;

        this.buildEdges();
    }

    private void buildEdges() {
        int x = topLeft.x;
        // Fills topEdgePoints with 8 points on the row y = bottomRight.y. Example: a shifted
        // topLeft of (50, 50) and a step of 50 give x = 50, 100, …, 400.
        for(int i = 0; i < 8; ++i) {
            Point p = new Point(x, bottomRight.y);
            topEdgePoints.add(p);
            x += step;
        }
        // Adds the column x = topLeft.x, with y starting one step past topLeft.y; that is y = 100
        // … 400 in the example, which gives 15 points in all.
        int y = topLeft.y + step;
        for(int i = 0; i < 7; ++i) {
            Point p = new Point(topLeft.x, y);
            topEdgePoints.add(p);
            y += step;
        }

        // leftEdgePoints gets the row y = topLeft.y from topLeft.x + step, then the column x =
        // bottomRight.x, which also gives 15 points.
        x = topLeft.x + step;
        for(int i = 0; i < 8; ++i) {
            Point p = new Point(x, topLeft.y);
            leftEdgePoints.add(p);
            x += step;
        }
        y = topLeft.y + step;
        for(int i = 0; i < 7; ++i) {
            Point p = new Point(bottomRight.x, y);
            leftEdgePoints.add(p);
            y += step;
        }
    }

    public Point takeTopEdgePoint() {
        Random r = new Random();
        // A list starts with 15 points and is never refilled, so the sixteenth call on the same
        // list reaches nextInt(0).
        int index = r.nextInt(topEdgePoints.size());
        return topEdgePoints.remove(index);
    }

    public Point takeLeftEdgePoint() {
        Random r = new Random();
        int index = r.nextInt(leftEdgePoints.size());
        return leftEdgePoints.remove(index);
    }

    /**Generates a random point on or just outside the screen edges.*/
    @SuppressWarnings("SuspiciousNameCombination")
    public Point randomOffscreenPoint() {
        // counter only labels the chosen bucket in the log line.
        int counter = 0;
        int top = 0;
        // bottom is the screen perimeter 2W + 2H, and nextInt(bottom - top + 1) makes number run
        // from 0 to 2W + 2H inclusive.
        int bottom = 2 * Gdx.graphics.getWidth() + 2 * Gdx.graphics.getHeight();

        Random r = new Random();
        int number = r.nextInt(bottom - top + 1) + top;

        Point point;
        // The range is cut into four spans of W, H, W and H. Example with W 1080 and H 1920:
        // number 2500 is at least 1080 but below 3000, so bucket 2 gives (1080, 1420). Buckets 1
        // and 4 place the point at -step, while buckets 2 and 3 place it exactly at W or H.
        if (number < Gdx.graphics.getWidth()) {
            //  Bucket 1.
            point = new Point(number, (top - step));
            counter = 1;

        } else if (number < Gdx.graphics.getWidth() + Gdx.graphics.getHeight()) {
            //  Bucket 2.
            point = new Point(Gdx.graphics.getWidth(), (number - Gdx.graphics.getWidth()));
            counter = 2;

        } else if (number < 2 * Gdx.graphics.getWidth() + Gdx.graphics.getHeight()) {
            //  Bucket 3.
            point = new Point(
                    (number - Gdx.graphics.getWidth() - Gdx.graphics.getHeight()), Gdx.graphics.getHeight());
            counter = 3;

        } else {
            //  Bucket 4.
            point = new Point((top - step),
                    (number - 2 * Gdx.graphics.getWidth() - Gdx.graphics.getHeight()));
            // Only bucket 4 can reach y = H, which happens when number takes its maximum of 2W +
            // 2H.
            counter = 4;
        }
        Gdx.app.log(TAG, "Generated P " + point + " with number "
                + number + " in bucket " + counter);
        return point;
    }
}
