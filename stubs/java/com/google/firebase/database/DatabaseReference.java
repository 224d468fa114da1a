// Stand-in for firebase-database (not served): a node of the in-memory tree. Values are kept as the
// objects given; listeners are answered from the tree on the main thread, after the call returns,
// as the library does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private final DatabaseReference parent;
    final Map<String, DatabaseReference> children = new TreeMap<>();
    private final List<ChildEventListener> childListeners = new ArrayList<>();
    Object value;

    DatabaseReference(DatabaseReference parent) {
        this.parent = parent;
    }

    public DatabaseReference child(String pathString) {
        DatabaseReference child = children.get(pathString);
        if (child == null) {
            child = new DatabaseReference(this);
            children.put(pathString, child);
        }
        return child;
    }

    public DatabaseReference getRef() {
        return this;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** Answers onChildAdded for every child already there, then for each child written later. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        childListeners.add(listener);
        for (DataSnapshot child : new DataSnapshot(this).getChildren())
            answer(listener, child, true);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) { childListeners.remove(listener); }

    /**
     * Setting null on a child still answers onChildChanged, never onChildRemoved as the library
     * does. Only the direct parent's child listeners are told: ancestors higher up and value
     * listeners are not.
     */
    public void setValue(Object value) {
        boolean added = new DataSnapshot(this).isEmpty();
        this.value = value;
        if (parent != null) {
            DataSnapshot snapshot = new DataSnapshot(this);
            for (ChildEventListener listener : parent.childListeners)
                answer(listener, snapshot, added);
        }
    }

    /** onChildAdded or onChildChanged; the previous sibling's key is not tracked (null). */
    private static void answer(final ChildEventListener listener, final DataSnapshot child, final boolean added) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (added)
                    listener.onChildAdded(child, null);
                else
                    listener.onChildChanged(child, null);
            }
        });
    }
}
