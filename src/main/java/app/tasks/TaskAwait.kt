package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Makes it possible to `suspend` (and `await`) the completion of a [Task] by either
 * successfully returning a value, or failing with a suitable exception.
 *
 * Cancelling the awaiting coroutine will not cancel the [Task].
 *
 * Resolution of the [Task] is not dispatched.
 */
suspend fun <T> Task<T>.await(): T = awaitWithCancel(null)

/**
 * Makes it possible to `suspend` (and `await`) the completion of a [Task] by either
 * successfully returning a value, or failing with a suitable exception.
 *
 * Cancelling the awaiting coroutine will *also* [CancellationTokenSource.cancel]
 * the given source, if there is one.
 *
 * Resolution of the [Task] is not dispatched.
 *
 * @param cancellationTokenSource [CancellationTokenSource] which is cancelled together with the coroutine.
 */
private suspend fun <T> Task<T>.awaitWithCancel(cancellationTokenSource: CancellationTokenSource?): T {
    // Fast-pass if the task is complete
    if (isComplete) {
        // A failed task reports its exception first; cancellation is checked only when there is no
        // exception.
        return if (exception != null) throw exception!!
        else if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
        else result
    }

    // The listener runs through DirectExecutor on whichever thread completes the task, so
    // resumption is not dispatched.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener<T> { task ->
            val e = task.exception
            if (e == null) {
                // A cancelled task cancels the awaiting coroutine instead of resuming it with a
                // value.
                if (task.isCanceled) cont.cancel()
                else cont.resume(task.result)
            } else {
                // Task failures reach the caller as the original exception, unwrapped.
                cont.resumeWithException(e)
            }
        })

        // If the parent coroutine is cancelled, also cancel the token source
        cancellationTokenSource?.let { cts ->
            cont.invokeOnCancellation { cts.cancel() }
        }
    }
}
