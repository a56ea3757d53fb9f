/*
 * A pipeline that is also a coroutine scope, running its coroutines under a supervisor job tied to
 * the environment's job.
 */
package app.client

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class HttpClient(override val environment: HttpClientEnvironment) : HttpPipeline(environment.isDevelopmentMode, environment), CoroutineScope {

    /**
     * Parented to the environment's Job, if it has one, so cancelling the environment cancels this
     * client, while one failing child coroutine does not cancel its siblings.
     */
    private val clientJob = SupervisorJob(environment.coroutineContext[Job])
    private val clientContext = environment.coroutineContext + clientJob

    override val coroutineContext: CoroutineContext get() = clientContext

    /**
     * Cancels every coroutine launched in this scope before passing the client to
     * ExchangeMessage.releaseAll.
     */
    fun close() {
        clientJob.cancel()
        ExchangeMessage.releaseAll(this)
    }
}
