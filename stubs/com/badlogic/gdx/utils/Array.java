// Stand-in for libGDX's Array (utils), written for this project; only the members its code calls.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Iterates over a copy, so items may be removed while iterating. */
public class Array<T> implements Iterable<T> {
    /** The size. */
    public int b;
    private final List<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
        b = items.size();
    }

    public void insert(int index, T item) {
        items.add(index, item);
        b = items.size();
    }

    public T get(int index) {
        return items.get(index);
    }

    /** Removes the item (the same object when identity); false when absent. */
    public boolean b(T item, boolean identity) {
        for (int i = 0; i < items.size(); i++) {
            if (identity ? items.get(i) == item : items.get(i).equals(item)) {
                items.remove(i);
                b = items.size();
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(items).iterator();
    }
}
