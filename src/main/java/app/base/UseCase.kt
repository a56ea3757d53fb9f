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

    // A use case overrides either doWork or execute; each runs the other by default.
    protected open suspend fun doWork(parameters: P): R = execute(parameters)

    open suspend fun execute(parameters: P): R = doWork(parameters)

    protected abstract val dispatcher: CoroutineDispatcher
}
