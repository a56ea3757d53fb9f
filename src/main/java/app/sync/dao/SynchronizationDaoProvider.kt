/*
 * Supplies the SynchronizationDao that SynchronizationRepository fetches on every call.
 */
package app.sync.dao

interface SynchronizationDaoProvider {
    fun getSynchronizationDao(): SynchronizationDao
}
