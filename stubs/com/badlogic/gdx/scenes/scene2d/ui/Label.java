// Stand-in for libGDX's Label (scene2d.ui), written for this project; only the members its code calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Sized by its text: the font's advances times its scale, one line high. */
public class Label extends Actor {
    public final CharSequence text;
    public final LabelStyle style;

    public Label(CharSequence text, LabelStyle style) {
        this.text = text == null ? "" : text;
        this.style = style;
        com.badlogic.gdx.graphics.g2d.BitmapFont.Data data = style.font.a;
        float width = 0;
        for (int i = 0; i < text.length(); i++) width += data.advance(text.charAt(i));
        j_2 = width * data.scaleX;
        k = data.lineHeight * data.scaleY;
    }

    /** Label style. */
    public static class LabelStyle {
        public final com.badlogic.gdx.graphics.g2d.BitmapFont font;
        public final Color color;

        public LabelStyle(com.badlogic.gdx.graphics.g2d.BitmapFont font, Color color) {
            this.font = font;
            this.color = color;
        }
    }
}
