package app.sync

/**
 * Lifecycle for a background sync loop that start begins and stop ends.
 */
interface SyncService {
    /**
     * Start synchronization
     */
    fun start()

    /**
     * Stop the synchronization loop
     */
    fun stop()
}
