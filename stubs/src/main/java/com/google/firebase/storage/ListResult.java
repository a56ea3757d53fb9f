// Stand-in for Firebase Storage's ListResult (result of StorageReference.listAll; the app reads
// getItems()).
package com.google.firebase.storage;

import java.util.Collections;
import java.util.List;

/** The objects found directly below a listed path. */
public class ListResult {
    private final List<StorageReference> items;

    ListResult(List<StorageReference> items) {
        this.items = Collections.unmodifiableList(items);
    }

    public List<StorageReference> getItems() {
        return items;
    }
}
