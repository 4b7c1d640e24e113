// Stand-in for libGDX's Game (the ApplicationListener), written for this project; only the members its code calls.
package com.badlogic.gdx;

/** a() create, c() pause, d() resume, e() dispose; render and resize go to the screen. */
public class Game {
    private Screen screen;

    public void a() {
    }

    public void c() {
        if (screen != null) screen.c();
    }

    public void d() {
        if (screen != null) screen.d();
    }

    public void e() {
        if (screen != null) screen.e();
    }

    public void render() {
        if (screen != null) screen.b();
    }

    public void resize(int width, int height) {
        if (screen != null) screen.a(width, height);
    }

    public Screen getScreen() {
        return screen;
    }

    /** Hides the old screen, shows the new one and sizes it to the graphics. */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.e();
        this.screen = screen;
        if (screen != null) {
            screen.a();
            screen.a(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }
}
