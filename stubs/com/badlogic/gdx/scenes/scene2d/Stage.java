// Stand-in for libGDX's Stage (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A root group acted and drawn each frame; also the input processor for touches. */
public class Stage implements InputProcessor {
    public final Group d_3 = new Group();
    private final com.badlogic.gdx.utils.viewport.Viewport viewport;
    private final Batch batch;
    private Actor touched;

    public Stage(com.badlogic.gdx.utils.viewport.Viewport viewport, Batch batch) {
        this.viewport = viewport;
        this.batch = batch;
    }

    public void a(Actor actor) {
        d_3.addActor(actor);
    }

    public void addActor(Actor actor) {
        d_3.addActor(actor);
    }

    /** Acts every actor with the frame's delta. */
    public void b() {
        d_3.act(Gdx.graphics.getDeltaTime());
    }

    public void a() {
        batch.begin();
        d_3.draw(batch, 1f);
        batch.end();
    }

    public void d() {
        for (Actor actor : d_3.s) d_3.c(actor);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        touched = d_3.hit(x, Gdx.graphics.getHeight() - y);
        return touched != null;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (touched == null) return false;
        float[] local = local(x, y);
        for (com.badlogic.gdx.scenes.scene2d.utils.DragListener listener : touched.listeners) listener.touchDragged(local[0], local[1]);
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (touched == null) return false;
        float[] local = local(x, y);
        for (com.badlogic.gdx.scenes.scene2d.utils.DragListener listener : touched.listeners)
            listener.touchUp(new InputEvent(), local[0], local[1], pointer);
        touched = null;
        return true;
    }

    /** The screen point in the touched actor's coordinates. */
    private float[] local(int x, int y) {
        float[] p = {x, Gdx.graphics.getHeight() - y};
        for (Actor a = touched; a != null; a = a.b_3) {
            p[0] -= a.h_2;
            p[1] -= a.i_2;
        }
        return p;
    }
}
