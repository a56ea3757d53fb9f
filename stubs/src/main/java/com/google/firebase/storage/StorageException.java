// Stand-in for Firebase Storage's StorageException: the failure a storage task completes with.
package com.google.firebase.storage;

/** A storage operation failed: missing object, unreadable file, folder not writable, ... */
public class StorageException extends Exception {
    StorageException(String message) {
        super(message);
    }

    StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
