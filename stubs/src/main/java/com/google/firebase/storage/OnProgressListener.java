// Stand-in for Firebase Storage's OnProgressListener (StorageTask.addOnProgressListener).
package com.google.firebase.storage;

/** Receives a snapshot after each chunk a storage task transfers. */
public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
