// Stand-in for libGDX's Actor, written for this project; only the members its code calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    /** Name and user object. */
    public String d;
    public Object r;
    /** x, y, width, height, origin x, origin y, rotation. */
    public float h_2, i_2, j_2, k, l, m, p;
    public final Color tint = new Color(0xffffffff);
    /** The parent. */
    public Group b_3;
    public final com.badlogic.gdx.utils.Array<Action> c_3 = new com.badlogic.gdx.utils.Array<>();
    public final List<com.badlogic.gdx.scenes.scene2d.utils.DragListener> listeners = new ArrayList<>();

    public void a(float x, float y, float width, float height) {
        h_2 = x;
        i_2 = y;
        j_2 = width;
        k = height;
    }

    public void a(float x, float y) {
        h_2 = x;
        i_2 = y;
    }

    public void b(float dx, float dy) {
        h_2 += dx;
        i_2 += dy;
    }

    /** Moves this actor to the index among its parent's children, clamped to the range. */
    public void a(int index) {
        if (b_3 == null || !b_3.s.b(this, true)) return;
        b_3.s.insert(Math.max(0, Math.min(index, b_3.s.b)), this);
    }

    public void a(Action action) {
        action.a(this);
        c_3.add(action);
    }

    public void a(com.badlogic.gdx.scenes.scene2d.utils.DragListener listener) {
        listeners.add(listener);
    }

    /** Removes this actor from its parent. */
    public boolean a() {
        return b_3 != null && b_3.c(this);
    }

    public float c() {
        return i_2 + k;
    }

    public float d() {
        return h_2 + j_2;
    }

    /** Runs the actions; a finished one is removed. */
    public void act(float delta) {
        for (Action action : c_3) {
            if (action.owner == this && action.a(delta) && c_3.b(action, true)) action.a(null);
        }
    }

    /** Nothing is drawn here. */
    public void draw(Batch batch, float parentAlpha) {
    }

    /** This actor when the point, in its own coordinates, is inside it. */
    public Actor hit(float x, float y) {
        return x >= 0 && y >= 0 && x < j_2 && y < k ? this : null;
    }
}
