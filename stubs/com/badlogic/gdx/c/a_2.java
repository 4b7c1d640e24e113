// Stand-in for libGDX's FreeTypeFontGenerator, written for this project; only the members its code calls.
package com.badlogic.gdx.c;

/** Only keeps the font file's name. */
public class a_2 {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }
}
