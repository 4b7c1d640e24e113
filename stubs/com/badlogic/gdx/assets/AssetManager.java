// Stand-in for libGDX's AssetManager, written for this project; only the members its code calls.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Loads queued textures, one per update. */
public class AssetManager {
    private final Map<String, Class<?>> queued = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new HashMap<>();

    public void b(String path, Class<?> type) {
        if (!loaded.containsKey(path)) queued.put(path, type);
    }

    /** Loads everything queued now. */
    public void b() {
        while (!a()) {
        }
    }

    /** Loads one queued asset; true when none is left queued. */
    public boolean a() {
        Iterator<String> it = queued.keySet().iterator();
        if (it.hasNext()) {
            String path = it.next();
            it.remove();
            loaded.put(path, new Texture(path));
        }
        return queued.isEmpty();
    }

    /** 0 to 1. */
    public float c() {
        int total = loaded.size() + queued.size();
        return total == 0 ? 1f : loaded.size() / (float) total;
    }

    public <T> T a(String path, Class<T> type) {
        Object asset = loaded.get(path);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + path);
        return type.cast(asset);
    }

    public void b(String path) {
        loaded.remove(path);
    }

    public void d() {
        queued.clear();
        loaded.clear();
    }
}
