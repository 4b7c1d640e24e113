// Stand-in for libGDX's FileHandle, written for this project; only the members its code calls.
package com.badlogic.gdx.files;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.InputStream;

/** An internal file, read from the running application's assets. */
public class FileHandle {
    public final String path;

    public FileHandle(String path) {
        this.path = path;
    }

    public InputStream read() {
        try {
            return Gdx.app.context.getAssets().open(path);
        } catch (IOException e) {
            throw new RuntimeException("File not found: " + path + " (Internal)", e);
        }
    }
}
