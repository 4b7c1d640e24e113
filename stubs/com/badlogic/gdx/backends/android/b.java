// Stand-in for libGDX's AndroidApplicationConfiguration (short name), written for this project; only the members its code calls.
package com.badlogic.gdx.backends.android;

public class b extends AndroidApplicationConfiguration {
}
