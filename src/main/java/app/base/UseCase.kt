package app.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

abstract class UseCase<in P, R> {

    /**
     * Switches to the dispatcher for doWork, then resumes in the caller's
     * context. Inside a Room transaction (TransactionRunner.runSuspended) the work stays on the
     * transaction's thread: Room refuses queries from another thread while the transaction is open.
     */
    suspend operator fun invoke(parameters: P): R =
        if (coroutineContext.fold(false) { inTransaction, element -> inTransaction || element.javaClass.name == ROOM_TRANSACTION }) {
            doWork(parameters)
        } else {
            withContext(dispatcher) { doWork(parameters) }
        }

    // Runs the work in the caller's coroutine context
    suspend fun invokeDirectly(parameters: P): R = doWork(parameters)

    // A use case overrides either doWork or execute; each runs the other by default.
    protected open suspend fun doWork(parameters: P): R = execute(parameters)

    open suspend fun execute(parameters: P): R = doWork(parameters)

    protected abstract val dispatcher: CoroutineDispatcher

    private companion object {
        /** The coroutine context element Room's withTransaction runs its block with. */
        const val ROOM_TRANSACTION = "androidx.room.TransactionElement"
    }
}
