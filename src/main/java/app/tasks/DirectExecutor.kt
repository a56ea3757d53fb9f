/*
 * Runs each runnable at once on the calling thread, with no queueing and no thread switch.
 */
package app.tasks

import java.util.concurrent.Executor

object DirectExecutor : Executor {
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
