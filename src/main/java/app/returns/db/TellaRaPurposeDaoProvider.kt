package app.returns.db

interface TellaRaPurposeDaoProvider {
    /**
     * The repository reads this property on each call instead of keeping the DAO.
     */
    fun getTellaRaPurposeDao(): TellaRaPurposeDao
}
