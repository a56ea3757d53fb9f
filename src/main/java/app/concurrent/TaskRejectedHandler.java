/*
 * A single-method callback that receives a Runnable and a SingleThreadEventExecutor;
 * RejectHandlers supplies one that throws.
 */
package app.concurrent;

public interface TaskRejectedHandler {
	void rejectedExecution(Runnable task, io.netty.util.concurrent.SingleThreadEventExecutor executor);
}
