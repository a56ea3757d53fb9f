/*
 * A suspending start action, supplied to sessions as SessionDependencies.storage.
 */
package app.session

interface SessionStarter {
    suspend fun start()
}
