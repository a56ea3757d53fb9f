// Stand-in for Firebase Storage's StorageMetadata (result of StorageReference.getMetadata; the
// app reads getSizeBytes()).
package com.google.firebase.storage;

/** Facts about one object of the bucket folder. */
public class StorageMetadata {
    private final String path;
    private final String name;
    private final long sizeBytes;

    StorageMetadata(String path, String name, long sizeBytes) {
        this.path = path;
        this.name = name;
        this.sizeBytes = sizeBytes;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }
}
