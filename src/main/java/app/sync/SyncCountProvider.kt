package app.sync

/**
 * How many records are still waiting for synchronization.
 */
interface SyncCountProvider {
    suspend fun count(): Long
}
