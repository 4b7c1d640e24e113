// Stand-in for libGDX's MoveToAction (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.a;

public class f extends TemporalAction {
    private float x, y, startX, startY;

    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    protected void begin() {
        startX = owner.h_2;
        startY = owner.i_2;
    }

    @Override
    protected void update(float percent) {
        owner.a(startX + (x - startX) * percent, startY + (y - startY) * percent);
    }
}
