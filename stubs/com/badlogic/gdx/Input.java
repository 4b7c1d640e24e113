// Stand-in for libGDX's Input, written for this project; only the members its code calls.
package com.badlogic.gdx;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.view.Display;

/** Last touch position and deltas in screen coordinates (y down), and the input processor. */
public class Input {
    private final Context context;
    int x, y, dx, dy;
    private InputProcessor processor;

    Input(Context context) {
        this.context = context;
    }

    public int a() {
        return x;
    }

    public int b() {
        return dx;
    }

    public int c() {
        return y;
    }

    public int d() {
        return dy;
    }

    public void a(InputProcessor processor) {
        this.processor = processor;
    }

    public InputProcessor e() {
        return processor;
    }

    /** Display rotation in degrees. */
    public int f() {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return 90 * dm.getDisplay(Display.DEFAULT_DISPLAY).getRotation();
    }

    public com.badlogic.gdx.i.a_2 g() {
        int r = f();
        boolean landscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        return ((r == 0 || r == 180) == landscape) ? com.badlogic.gdx.i.a_2.a : com.badlogic.gdx.i.a_2.b;
    }
}
