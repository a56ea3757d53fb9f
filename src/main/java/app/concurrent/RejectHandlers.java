/*
 * Holds one shared TaskRejectedHandler that ignores its arguments and throws
 * RejectedExecutionException, so the rejection reaches the caller as that exception. getRejecting
 * returns that same instance on every call.
 */
package app.concurrent;

import java.util.concurrent.RejectedExecutionException;

public final class RejectHandlers {

    private static final TaskRejectedHandler REJECTING = new TaskRejectedHandler() {
        @Override
        public void rejectedExecution(Runnable task, io.netty.util.concurrent.SingleThreadEventExecutor executor) {
            throw new RejectedExecutionException();
        }
    };

    public static TaskRejectedHandler getRejecting() {
        return REJECTING;
    }
}
