// Stand-in for Firebase Storage's UploadTask (returned by StorageReference.putFile); the app reads
// TaskSnapshot.getBytesTransferred() in its progress listeners.
package com.google.firebase.storage;

/** Upload of a local file into the bucket folder. */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask() {
    }

    @Override
    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        super.addOnProgressListener(listener);
        return this;
    }

    /** Bytes uploaded so far (cumulative for this file) out of the file's size. */
    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
