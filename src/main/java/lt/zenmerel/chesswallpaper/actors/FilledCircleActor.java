package lt.zenmerel.chesswallpaper.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class FilledCircleActor extends Actor {

    private static boolean projectionApplied = false;
    private float centerX;
    private float centerY;
    private float radius;
    private Color color;
    private ShapeRenderer renderer = new ShapeRenderer();

    public FilledCircleActor(float centerX, float centerY, float radius, Color color) {
        projectionApplied = false;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The batch is ended before the shape renderer draws and begun again after, so actors
        // drawn later can still use it.
        batch.end();
        if (!projectionApplied) {
            // Takes the batch's projection so the circle uses the same coordinates as the other
            // actors.
            renderer.setProjectionMatrix(batch.getProjectionMatrix());
        }
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(color);
        renderer.ellipse(centerX, centerY, radius, radius);
        renderer.end();
        batch.begin();
    }
}
