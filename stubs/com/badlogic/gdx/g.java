// Stand-in for libGDX's Gdx statics (short name), written for this project; only the members its code calls.
package com.badlogic.gdx;

/** The running application's statics; set by {@link Application} when it starts or resumes. */
public class g {
    public static Application a;
    public static Graphics b;
    public static Input d;
    public static Files e;
    public static GL20 g;
}
