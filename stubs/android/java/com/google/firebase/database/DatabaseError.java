// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database): why an operation
// failed. The in-memory database never cancels a listener nor fails a write, so none is ever made.
package com.google.firebase.database;

public final class DatabaseError {
    private DatabaseError() {
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error");
    }
}
