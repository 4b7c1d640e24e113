// Stand-in for libGDX's Texture, written for this project; only the members its code calls.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

/** An image asset; only its size is read. */
public class Texture {
    public final int width, height;

    public Texture(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileHandle(path).read()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + path, e);
        }
        width = options.outWidth;
        height = options.outHeight;
    }
}
