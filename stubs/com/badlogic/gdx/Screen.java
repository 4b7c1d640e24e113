// Stand-in for libGDX's Screen, written for this project; only the members its code calls.
package com.badlogic.gdx;

/** a() show, b() render, a(w,h) resize, c() pause, d() resume, e() hide, f() dispose. */
public interface Screen {
    void a();

    void b();

    void a(int width, int height);

    void c();

    void d();

    void e();

    void f();
}
