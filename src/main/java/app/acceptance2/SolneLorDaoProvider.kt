package app.acceptance2

interface SolneLorDaoProvider {
    /**
     * The repository calls this on every operation and never caches the result.
     */
    fun getSolneLorDao(): SolneLorDao
}
