// Stand-in for Firebase Storage's FileDownloadTask (returned by StorageReference.getFile); the app
// reads TaskSnapshot.getBytesTransferred() in its progress listener.
package com.google.firebase.storage;

/** Download of a bucket object into a local file. */
public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask() {
    }

    @Override
    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        super.addOnProgressListener(listener);
        return this;
    }

    /** Bytes written so far (cumulative for this file) out of the object's size. */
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
