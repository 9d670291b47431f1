/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), whose server
 * can't be had here: it reads the tree from database.json, beside this file, and answers on the main
 * thread as the real client does.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
