package app.tellara

interface TellaRaDaoProvider {

    /**
     * The repository calls this again for every operation instead of keeping the DAO.
     */
    fun getTellaRaDao(): TellaRaDao
}
