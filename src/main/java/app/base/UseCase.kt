package app.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class UseCase<in P, R> {

    /**
     * Switches to the dispatcher for doWork, then resumes in the caller's
     * context.
     */
    suspend operator fun invoke(parameters: P): R = withContext(dispatcher) { doWork(parameters) }

    // Runs the work in the caller's coroutine context
    suspend fun invokeDirectly(parameters: P): R = doWork(parameters)

    protected abstract suspend fun doWork(parameters: P): R

    protected abstract val dispatcher: CoroutineDispatcher
}
