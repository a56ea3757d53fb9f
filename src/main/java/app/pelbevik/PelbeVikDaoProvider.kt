package app.pelbevik

/**
 * Repositories call this on every operation instead of keeping the DAO.
 */
interface PelbeVikDaoProvider {
    fun getPelbeVikDao(): PelbeVikDao
}
