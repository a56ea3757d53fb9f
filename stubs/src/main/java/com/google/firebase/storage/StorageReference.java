// Stand-in for Firebase Storage's StorageReference: a path inside the bucket folder (see
// FirebaseStorage). Only the members the app calls: child, getName, putFile, getFile, listAll,
// getMetadata, delete.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A path of '/'-separated segments below the bucket root. Every operation runs on a worker thread
 * and completes its task from there; progress listeners run on the main thread.
 */
public class StorageReference {

    private final File bucketDir;

    /** Segments joined by '/', without leading or trailing '/'; empty for the root. */
    private final String path;

    StorageReference(File bucketDir, String path) {
        this.bucketDir = bucketDir;
        this.path = path;
    }

    /** A reference below this one; empty segments ("a//b", "a/", "/a") are dropped. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (segment.equals(".") || segment.equals("..")) {
                throw new IllegalArgumentException("Invalid path segment: " + pathString);
            }
            if (joined.length() > 0) joined.append('/');
            joined.append(segment);
        }
        return new StorageReference(bucketDir, joined.toString());
    }

    /** The last segment of the path; empty for the root. */
    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public String getPath() {
        return "/" + path;
    }

    /** Uploads a local file ("file" URI) to this path. The object appears only once complete. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask();
        StorageTask.WORKERS.execute(() -> {
            try {
                File source = toLocalFile(uri);
                if (!source.isFile()) {
                    throw new StorageException("File to upload does not exist: " + source);
                }
                File target = objectFile();
                File parent = target.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs()) {
                    throw new StorageException("Could not create folder " + parent);
                }
                File partial = new File(parent, "." + target.getName() + ".part");
                long total = source.length();
                task.copy(source, partial, total, bytes -> new UploadTask.TaskSnapshot(bytes, total));
                if (!partial.renameTo(target)) {
                    //noinspection ResultOfMethodCallIgnored
                    partial.delete();
                    throw new StorageException("Could not store " + getPath());
                }
                task.succeed(new UploadTask.TaskSnapshot(total, total));
            } catch (Exception e) {
                task.fail(e);
            }
        });
        return task;
    }

    /** Downloads this object into destinationFile, replacing its content. */
    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask();
        StorageTask.WORKERS.execute(() -> {
            try {
                File source = existingObjectFile();
                long total = source.length();
                File parent = destinationFile.getAbsoluteFile().getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new StorageException("Could not create folder " + parent);
                }
                task.copy(source, destinationFile, total, bytes -> new FileDownloadTask.TaskSnapshot(bytes, total));
                task.succeed(new FileDownloadTask.TaskSnapshot(total, total));
            } catch (Exception e) {
                task.fail(e);
            }
        });
        return task;
    }

    /** Objects directly below this path, by name; a path with nothing below it lists empty. */
    public Task<ListResult> listAll() {
        return run(() -> {
            File dir = objectFile();
            File[] files = dir.listFiles(file -> file.isFile() && !file.getName().startsWith("."));
            List<StorageReference> items = new ArrayList<>();
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) items.add(child(file.getName()));
            }
            return new ListResult(items);
        });
    }

    public Task<StorageMetadata> getMetadata() {
        return run(() -> new StorageMetadata(getPath(), getName(), existingObjectFile().length()));
    }

    public Task<Void> delete() {
        return run(() -> {
            File file = existingObjectFile();
            if (!file.delete()) throw new StorageException("Could not delete " + getPath());
            return null;
        });
    }

    private <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        StorageTask.WORKERS.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private File objectFile() {
        return path.isEmpty() ? bucketDir : new File(bucketDir, path);
    }

    private File existingObjectFile() throws StorageException {
        File file = objectFile();
        if (!file.isFile()) throw new StorageException("Object does not exist at location " + getPath());
        return file;
    }

    private static File toLocalFile(Uri uri) throws StorageException {
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.equals("file")) {
            throw new StorageException("Only file URIs can be uploaded: " + uri);
        }
        return new File(uri.getPath());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference
                && ((StorageReference) other).bucketDir.equals(bucketDir)
                && ((StorageReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return bucketDir.hashCode() * 31 + path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + bucketDir.getName() + "/" + path;
    }
}
