// Stand-in for libGDX's Scaling, written for this project; only the members its code calls.
package com.badlogic.gdx.utils;

public enum Scaling {
    fill
}
