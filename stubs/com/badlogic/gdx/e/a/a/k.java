// Stand-in for libGDX's RotateByAction (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.a;

public class k extends TemporalAction {
    float amount;
    private float start;

    @Override
    protected void begin() {
        start = owner.p;
    }

    @Override
    protected void update(float percent) {
        owner.p = start + amount * percent;
    }
}
