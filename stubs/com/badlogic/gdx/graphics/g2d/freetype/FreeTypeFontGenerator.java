// Stand-in for libGDX's FreeTypeFontGenerator, written for this project; only the members its code calls.
package com.badlogic.gdx.graphics.g2d.freetype;

/** Only keeps the font file's name. */
public class FreeTypeFontGenerator {
    public final String name;

    public FreeTypeFontGenerator(String name) {
        this.name = name;
    }
}
