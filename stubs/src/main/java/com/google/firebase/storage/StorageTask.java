// Stand-in for Firebase Storage's StorageTask: a play-services Task backed by a
// TaskCompletionSource, plus progress listeners (the app calls addOnProgressListener).
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.LongFunction;

/**
 * A transfer whose result is its final snapshot. Progress snapshots (cumulative bytes) are
 * delivered on the main thread when there is a main looper, else on the worker thread; the task
 * completes on the worker thread after the last progress report was handed on.
 */
public abstract class StorageTask<ResultT> extends Task<ResultT> {

    /** Worker threads for all storage operations; daemons, so they never keep a JVM alive. */
    static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "firebase-storage-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private static final int CHUNK = 64 * 1024;

    private final TaskCompletionSource<ResultT> source = new TaskCompletionSource<>();

    private final List<OnProgressListener<? super ResultT>> progressListeners = new ArrayList<>();

    private ResultT lastProgress;

    /** A listener added after progress began gets the latest snapshot at once. */
    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        ResultT latest;
        synchronized (progressListeners) {
            progressListeners.add(listener);
            latest = lastProgress;
        }
        if (latest != null) deliver(Collections.singletonList(listener), latest);
        return this;
    }

    /** Copies source to target in chunks, reporting the bytes copied so far after each chunk. */
    void copy(File from, File to, long total, LongFunction<ResultT> snapshot) throws IOException {
        byte[] buffer = new byte[CHUNK];
        long copied = 0;
        // Copies directly between two files on this machine, whereas Firebase Storage's tasks send
        // or fetch the bytes over the network to or from a cloud bucket.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                copied += read;
                reportProgress(snapshot.apply(copied));
            }
        }
        if (copied == 0 && total == 0) reportProgress(snapshot.apply(0));
    }

    private void reportProgress(ResultT snapshot) {
        List<OnProgressListener<? super ResultT>> listeners;
        synchronized (progressListeners) {
            lastProgress = snapshot;
            listeners = new ArrayList<>(progressListeners);
        }
        if (!listeners.isEmpty()) deliver(listeners, snapshot);
    }

    private static <T> void deliver(List<OnProgressListener<? super T>> listeners, T snapshot) {
        Runnable deliver = () -> {
            for (OnProgressListener<? super T> listener : listeners) listener.onProgress(snapshot);
        };
        Looper main = Looper.getMainLooper();
        if (main == null || main.getThread() == Thread.currentThread()) {
            deliver.run();
        } else {
            new Handler(main).post(deliver);
        }
    }

    void succeed(ResultT result) {
        source.setResult(result);
    }

    void fail(Exception error) {
        source.setException(error instanceof StorageException ? error : new StorageException(error.getMessage(), error));
    }

    private Task<ResultT> task() {
        return source.getTask();
    }

    @Override
    public boolean isComplete() {
        return task().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task().isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        // This always returns false here, because this stub has no cancel, pause or resume.
        // Firebase's StorageTask can be canceled, and it then reports true.
        return task().isCanceled();
    }

    @Override
    public ResultT getResult() {
        return task().getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X {
        return task().getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return task().getException();
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        task().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Activity activity, OnSuccessListener<? super ResultT> listener) {
        task().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        task().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        task().addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        task().addOnCompleteListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnCompleteListener(Activity activity, OnCompleteListener<ResultT> listener) {
        task().addOnCompleteListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> listener) {
        task().addOnCompleteListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnCanceledListener(OnCanceledListener listener) {
        task().addOnCanceledListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        task().addOnCanceledListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        task().addOnCanceledListener(executor, listener);
        return this;
    }

    @Override
    public <R> Task<R> continueWith(Continuation<ResultT, R> continuation) {
        return task().continueWith(continuation);
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, Continuation<ResultT, R> continuation) {
        return task().continueWith(executor, continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<ResultT, Task<R>> continuation) {
        return task().continueWithTask(continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<ResultT, Task<R>> continuation) {
        return task().continueWithTask(executor, continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<ResultT, R> continuation) {
        return task().onSuccessTask(continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<ResultT, R> continuation) {
        return task().onSuccessTask(executor, continuation);
    }
}
