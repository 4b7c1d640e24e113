// Stand-in for libGDX's Gdx statics, written for this project; only the members its code calls.
package com.badlogic.gdx;

/** The running application's statics; set by {@link Application} when it starts or resumes. */
public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static GL20 gl;
}
