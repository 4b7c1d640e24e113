/*
 * Draws one filled circle of a fixed colour inside a scene2d stage, using its own ShapeRenderer in
 * place of the stage's batch.
 */
package lt.zenmerel.chesswallpaper.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class FilledCircleActor extends Actor {

    private static boolean projectionApplied = false;
    private float left;
    private float bottom;
    private float diameter;
    private Color color;
    private ShapeRenderer renderer = new ShapeRenderer();

    public FilledCircleActor(float left, float bottom, float diameter, Color color) {
        projectionApplied = false;
        this.left = left;
        this.bottom = bottom;
        this.diameter = diameter;
        this.color = color;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The batch is closed before the shape renderer begins and reopened afterwards, so the two
        // never draw at once and the caller's begin/end pairing still holds.
        batch.end();
        if (!projectionApplied) {
            renderer.setProjectionMatrix(batch.getProjectionMatrix());
        }
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(color);
        // left and bottom are the lower-left corner of the bounding square, so the centre lies
        // half a diameter in; left 10 and diameter 20 centre the circle at x 20.
        renderer.ellipse(left, bottom, diameter, diameter);
        renderer.end();
        batch.begin();
    }
}
