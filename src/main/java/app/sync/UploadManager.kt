/*
 * Runs a background loop that calls the upload use case roughly once a minute. start launches one
 * loop on the manager's own scope; stop cancels it and clears job so start can relaunch. Failures
 * are retried with growing delays, then logged and recorded before the next round.
 */
package app.sync

import app.analytics.AnalyticsTracker
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import app.log.logThrowableWithMessage
import upload.UploadUseCase

class UploadManager @Inject constructor(
    private val uploadUseCase: UploadUseCase,
    private val analytics: AnalyticsTracker,
) : SyncService, CoroutineScope {
    private var job: Job? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; stop cancels the upload loop.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    /**
     * Start synchronization
     */
    override fun start() {
        // Start only if not already started
        if (job != null) return

        job = launch(Dispatchers.Default) {
            while (isActive) {
                // Grows with every retry of this round
                var waitTime = 60000L

                flow {
                    uploadUseCase.execute(Unit)
                    emit(Unit)
                }.retryWhen { throwable, attempt ->
                    throwable.logThrowableWithMessage("Could not upload synchronization")
                    analytics.recordException(throwable)

                    // The delay grows by 30 s before each retry: 90, 120 and 150 s, then 180 s
                    // before giving up, since attempt counts from 0 and only attempts 0 to 2
                    // retry.
                    waitTime += 30000L
                    delay(waitTime)
                    attempt < 3
                }.catch { error ->
                    error.logThrowableWithMessage("Could not upload synchronization")
                    // Reached after the fourth failure, which retryWhen has already logged and
                    // recorded too.
                    analytics.recordException(error)
                }.collect()

                // This wait is cancellable, so stop also ends the loop during this pause.
                delay(1000L * 60)
            }
        }
    }

    /**
     * Stop the synchronization loop
     */
    override fun stop() {
        job?.cancel()
        job = null
    }

    companion object
}
