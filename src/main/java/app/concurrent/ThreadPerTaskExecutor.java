package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

import io.netty.util.internal.ObjectUtil;

/**
 * Executes each submitted task using the provided {@link ThreadFactory}.
 * No thread pooling or reuse is implemented.
 */
public final class ThreadPerTaskExecutor implements Executor {

    private final ThreadFactory threadFactory;

    public ThreadPerTaskExecutor(ThreadFactory threadFactory) {
        this.threadFactory = ObjectUtil.checkNotNull(threadFactory, "threadFactory");
    }

    @Override
    public void execute(Runnable task) {
        // Starts a new thread on every call, with no limit on how many run at once. If the factory
        // returns null, start() throws NullPointerException.
        threadFactory.newThread(task).start();
    }
}
