// Stand-in for firebase-database (not served): one database kept in memory in this process.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private final DatabaseReference root = new DatabaseReference(null);

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return root;
    }
}
