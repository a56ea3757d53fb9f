package app.returns.db

internal interface TellaRaPurposeDaoProvider {
    /**
     * The repository reads this property on each call instead of keeping the DAO.
     */
    val tellaRaPurposeDao: TellaRaPurposeDao
}
