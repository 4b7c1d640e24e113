// Stand-in for libGDX's Preferences, written for this project; only the members its code calls.
package com.badlogic.gdx;

import java.util.Map;

public interface Preferences {
    /** All entries. */
    Map<String, ?> a();

    /** The string, or "". */
    String a(String key);

    /** The string, or null. */
    String c(String key);

    void a(String key, String value);

    float a(String key, float defaultValue);

    /** The int, or 0. */
    int b(String key);

    void d(String key);

    /** Writes the changes. */
    void b();
}
