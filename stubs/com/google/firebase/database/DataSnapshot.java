/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), whose server
 * can't be had here: it reads the tree from database.json, beside this file, and answers on the main
 * thread as the real client does.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The children in key order; a list's children are keyed by their index. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), array.opt(i)));
            }
        } else if (value instanceof JSONObject) {
            // Keys sort as strings, "10" before "2"; Firebase sorts numeric keys by number.
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String child = keys.next();
                sorted.put(child, ((JSONObject) value).opt(child));
            }
            sorted.forEach((child, node) -> children.add(new DataSnapshot(child, node)));
        }
        return children;
    }

    /** An object's fields are filled from the children of the same name. */
    public <T> T getValue(Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (DataSnapshot child : getChildren()) {
                // An unmatched child throws here; Firebase ignores it.
                Field field = type.getDeclaredField(child.key);
                field.setAccessible(true);
                field.set(object, child.value);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't fill " + type.getName() + " from " + key, e);
        }
    }
}
