// Stand-in for libGDX's AndroidFragmentApplication, written for this project; only the members its code calls.
package com.badlogic.gdx.backends.android;

import android.support.v4.app.Fragment;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;

/** Runs an application in a view: started at the view's size once laid out, disposed in m(). */
public class AndroidFragmentApplication extends Fragment {
    /** What its activity implements. */
    public interface Callbacks {
    }

    private Application app;

    public View a(Game listener, AndroidApplicationConfiguration config) {
        final Application app = new Application(e(), listener);
        this.app = app;
        View view = new View(e());
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left, height = bottom - top;
                if (width <= 0 || height <= 0 || app != AndroidFragmentApplication.this.app) return;
                if (!app.isStarted()) app.start(width, height);
                else if (width != app.getGraphics().getWidth() || height != app.getGraphics().getHeight()) app.resize(width, height);
            }
        });
        view.setOnTouchListener((v, event) -> app.touch(event));
        return view;
    }

    @Override
    public void m() {
        super.m();
        if (app != null) app.dispose();
        app = null;
    }
}
