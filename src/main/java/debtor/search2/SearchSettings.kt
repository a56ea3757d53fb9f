/*
 * Declares three boolean state queries for search: ready, synced and enabled.
 */
package debtor.search2

interface SearchSettings {
    fun isReady():Boolean
    fun isSynced():Boolean
    fun isEnabled(): Boolean
}
