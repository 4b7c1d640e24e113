// Stand-in for libGDX's Files, written for this project; only the members its code calls.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Files {
    /** An internal file: an asset of the application. */
    public FileHandle internal(String path) {
        return new FileHandle(path);
    }
}
