// Stand-in for libGDX's Actions (scene2d), written for this project; only the members its code calls.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.graphics.Color;

public class a_2 {
    /** A new action of that class. */
    public static <T extends com.badlogic.gdx.scenes.scene2d.Action> T a(Class<T> type) {
        try {
            // Builds a new instance by reflection each call, while libGDX's Actions.action takes
            // one from a pool and sets that pool on it.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the runnable once. */
    public static com.badlogic.gdx.scenes.scene2d.Action a(final Runnable runnable) {
        return new com.badlogic.gdx.scenes.scene2d.Action() {
            private boolean ran;

            @Override
            public boolean a(float delta) {
                if (!ran) {
                    ran = true;
                    runnable.run();
                }
                return true;
            }

            @Override
            public void restart() {
                ran = false;
            }
        };
    }

    public static m a(com.badlogic.gdx.scenes.scene2d.Action... actions) {
        return new m(actions);
    }

    /** Runs both at once; done when both are. */
    public static com.badlogic.gdx.scenes.scene2d.Action b(com.badlogic.gdx.scenes.scene2d.Action first, com.badlogic.gdx.scenes.scene2d.Action second) {
        return new m(first, second) {
            @Override
            public boolean a(float delta) {
                boolean done = true;
                for (com.badlogic.gdx.scenes.scene2d.Action action : actions) done &= action.a(delta);
                return done;
            }
        };
    }

    /** Sets the actor's alpha. */
    public static com.badlogic.gdx.scenes.scene2d.Action b(final float alpha) {
        return new com.badlogic.gdx.scenes.scene2d.Action() {
            @Override
            public boolean a(float delta) {
                // Alpha is stored as one byte: 0.5 gives round(127.5) = 128 in the top byte, where
                // libGDX keeps alpha as a float.
                owner.tint.argb = (owner.tint.argb & 0xffffff) | (Math.round(alpha * 255) << 24);
                return true;
            }
        };
    }

    /** Sets the actor's colour. */
    public static com.badlogic.gdx.scenes.scene2d.Action a(final Color color) {
        return new com.badlogic.gdx.scenes.scene2d.Action() {
            @Override
            public boolean a(float delta) {
                owner.tint.argb = color.argb;
                return true;
            }
        };
    }

    /** Rotates by the amount at once. */
    public static k a(float amount) {
        k action = new k();
        action.amount = amount;
        return action;
    }
}
