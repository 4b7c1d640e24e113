// Stand-in for libGDX's Application and its Android backend loop, written for this project; only the members its code calls.
package com.badlogic.gdx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidPreferences;

/** Drives a listener: create, resize, then frames on the main looper until paused; resume after a pause. */
public class Application {
    public final Context context;
    public final Game listener;
    private final Graphics graphics;
    private final Input input;
    private final Files files = new Files();
    private final GL20 gl = new GL20();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started, running;
    private long last;
    /**
     * Frames are posted on the main looper every 16 ms. libGDX's Android backend renders on its
     * own GL thread instead.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            install();
            long now = SystemClock.uptimeMillis();
            graphics.delta = (now - last) / 1000f;
            last = now;
            listener.render();
            if (running) handler.postDelayed(this, 16);
        }
    };

    public Application(Context context, Game listener) {
        this.context = context;
        this.listener = listener;
        graphics = new Graphics(context);
        input = new Input(context);
        install();
    }

    private void install() {
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.gl = gl;
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public Preferences getPreferences(String name) {
        return new AndroidPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean isStarted() {
        return started;
    }

    /** Width or height 0 keeps the display size. */
    public void start(int width, int height) {
        started = true;
        if (width > 0 && height > 0) {
            graphics.width = width;
            graphics.height = height;
        }
        install();
        listener.a();
        listener.resize(graphics.width, graphics.height);
        // as in libGDX, the first resume is not passed on to the listener
        runFrames();
    }

    public void resize(int width, int height) {
        graphics.width = width;
        graphics.height = height;
        listener.resize(width, height);
    }

    public void resume() {
        if (!started || running) return;
        install();
        listener.d();
        runFrames();
    }

    private void runFrames() {
        running = true;
        last = SystemClock.uptimeMillis();
        handler.postDelayed(frame, 16);
    }

    public void pause() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(frame);
        listener.c();
    }

    public void dispose() {
        if (!started) return;
        pause();
        started = false;
        listener.e();
    }

    /** Sets the input statics and hands the touch to the input processor. */
    public boolean touch(MotionEvent event) {
        int x = (int) event.getX(), y = (int) event.getY(), action = event.getActionMasked();
        boolean down = action == MotionEvent.ACTION_DOWN;
        input.dx = down ? 0 : x - input.x;
        input.dy = down ? 0 : y - input.y;
        input.x = x;
        input.y = y;
        InputProcessor p = input.getInputProcessor();
        if (p == null) return true;
        // Every touch is passed as pointer 0 and button 0, and only the first pointer's position
        // is read. libGDX reports each pointer under its own index.
        if (down) p.touchDown(x, y, 0, 0);
        else if (action == MotionEvent.ACTION_MOVE) p.touchDragged(x, y, 0);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) p.touchUp(x, y, 0, 0);
        return true;
    }
}
