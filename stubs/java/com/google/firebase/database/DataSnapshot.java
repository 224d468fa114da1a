// Stand-in for firebase-database (not served): what a node of the in-memory tree held when it was
// read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {

    private final Object value;
    private final List<DataSnapshot> children = new ArrayList<>();

    DataSnapshot(DatabaseReference ref) {
        value = ref.value;
        for (DatabaseReference child : ref.children.values()) {
            DataSnapshot snapshot = new DataSnapshot(child);
            if (!snapshot.isEmpty())
                children.add(snapshot);
        }
    }

    boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    /**
     * A plain cast: a value of another class throws ClassCastException, where the library converts
     * it, for instance a map into a bean.
     */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }

    public Iterable<DataSnapshot> getChildren() {
        return children;
    }
}
