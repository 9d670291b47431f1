/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), whose server
 * can't be had here: it reads the tree from database.json, beside this file, and answers on the main
 * thread as the real client does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * This answers once; a real listener also hears every later change until it is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object node;
            try {
                node = read();
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node));
        });
        return listener;
    }

    private Object read() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = DatabaseReference.class.getResourceAsStream("database.json")) {
            in.transferTo(bytes);
        }
        Object node = new JSONObject(bytes.toString("UTF-8"));
        for (String child : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(child) : null;
        }
        return node;
    }
}
