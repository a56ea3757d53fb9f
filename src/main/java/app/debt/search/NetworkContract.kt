package app.debt.search

/**
 * Network availability as the REST and gRPC clients see it.
 */
interface NetworkContract {

    fun isOnline(): Boolean

    /**
     * Throws when no network is connected, so a request is not sent at all.
     */
    fun checkConnection()
}
