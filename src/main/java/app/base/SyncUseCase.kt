package app.base

abstract class SyncUseCase<in P, out R> {

    /**
     * Runs doWork on the calling thread and blocks it until done.
     */
    operator fun invoke(parameters: P): R = doWork(parameters)

    protected abstract fun doWork(parameters: P): R
}
