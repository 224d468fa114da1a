// Stand-in for firebase-database (not served): the in-memory database cancels no listener, so no
// error is ever made.
package com.google.firebase.database;

public class DatabaseError {
}
