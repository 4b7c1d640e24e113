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

    public int getX() {
        return x;
    }

    public int getDeltaX() {
        return dx;
    }

    public int getY() {
        return y;
    }

    public int getDeltaY() {
        return dy;
    }

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }

    /** Display rotation in degrees. */
    public int getRotation() {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return 90 * dm.getDisplay(Display.DEFAULT_DISPLAY).getRotation();
    }

    public Orientation getNativeOrientation() {
        int r = getRotation();
        boolean landscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        return ((r == 0 || r == 180) == landscape) ? Orientation.Landscape : Orientation.Portrait;
    }

    public enum Orientation {
        Landscape, Portrait
    }
}
