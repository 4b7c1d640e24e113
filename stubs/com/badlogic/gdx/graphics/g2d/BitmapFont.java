// Stand-in for libGDX's BitmapFont, written for this project; only the members its code calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Metrics read from an AngelCode BMFont text file. */
public class BitmapFont {
    public final Data a = new Data();

    /**
     * flip is ignored here, unlike libGDX, which flips the glyphs.
     */
    public BitmapFont(FileHandle fnt, FileHandle png, boolean flip) {
        new Texture(png.path);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(fnt.read()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("common ")) a.lineHeight = value(line, "lineHeight");
                else if (line.startsWith("char ")) a.advances.put(value(line, "id"), value(line, "xadvance"));
            }
        } catch (IOException e) {
            throw new RuntimeException("Error loading font file: " + fnt.path, e);
        }
    }

    /** Disposes; nothing is held here. */
    public void d() {
    }

    private static int value(String line, String key) {
        Matcher matcher = Pattern.compile("\\b" + key + "=(-?\\d+)").matcher(line);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }

    public static class Data {
        public float lineHeight, scaleX = 1, scaleY = 1;
        final Map<Integer, Integer> advances = new HashMap<>();

        /**
         * Only stores the scales; libGDX also rescales lineHeight and the glyph metrics here, and
         * throws on a zero scale.
         */
        public void a(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        public float advance(char c) {
            Integer advance = advances.get((int) c);
            return advance == null ? 0 : advance;
        }
    }
}
