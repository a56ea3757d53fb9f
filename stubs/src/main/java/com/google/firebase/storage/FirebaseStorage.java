// Stand-in for Firebase Storage (com.google.firebase:firebase-storage): the bucket is a folder on
// this machine. Written from the app's callers: getInstance() and getReference().
package com.google.firebase.storage;

import java.io.File;

/**
 * Entry point of the storage stand-in. The bucket is the folder named by the system property
 * {@value #BUCKET_DIR_PROPERTY}, by default {@code firebase-storage} under {@code java.io.tmpdir}.
 * The property is read on every {@link #getInstance()}, so a test can point the app at a fresh
 * bucket before the code under test asks for its instance.
 */
public class FirebaseStorage {

    /** System property naming the folder that plays the bucket. */
    public static final String BUCKET_DIR_PROPERTY = "firebase.storage.dir";

    private final File bucketDir;

    private FirebaseStorage(File bucketDir) {
        this.bucketDir = bucketDir;
    }

    public static FirebaseStorage getInstance() {
        String dir = System.getProperty(BUCKET_DIR_PROPERTY);
        File bucket = dir != null && !dir.isEmpty()
                ? new File(dir)
                : new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
        return new FirebaseStorage(bucket);
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(bucketDir, "");
    }
}
