// Stand-in for libGDX's AndroidPreferences, written for this project; only the members its code calls.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

import java.util.Map;

/** Changes wait in an editor until b() commits them. */
public class AndroidPreferences implements Preferences {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public AndroidPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = prefs.edit();
        return editor;
    }

    @Override
    public Map<String, ?> a() {
        return prefs.getAll();
    }

    @Override
    public String a(String key) {
        return prefs.getString(key, "");
    }

    @Override
    public String c(String key) {
        return prefs.getString(key, null);
    }

    @Override
    public void a(String key, String value) {
        edit().putString(key, value);
    }

    @Override
    public float a(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    @Override
    public int b(String key) {
        return prefs.getInt(key, 0);
    }

    @Override
    public void d(String key) {
        edit().remove(key);
    }

    @Override
    public void b() {
        if (editor != null) editor.commit();
        editor = null;
    }
}
