/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), whose server
 * can't be had here: it reads the tree from database.json, beside this file, and answers on the main
 * thread as the real client does.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
