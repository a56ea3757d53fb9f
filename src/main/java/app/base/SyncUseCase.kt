package app.base

abstract class SyncUseCase<in P, out R> {

    /**
     * Runs doWork on the calling thread and blocks it until done.
     */
    operator fun invoke(parameters: P): R = doWork(parameters)

    // A use case overrides doWork, execute or createFlow; each runs the next by default.
    protected open fun doWork(parameters: P): R = execute(parameters)

    open fun execute(parameters: P): R = createFlow(parameters)

    open fun createFlow(parameters: P): R = doWork(parameters)
}
