package galvimex

interface GalviMexDaoProvider {

    /**
     * Supplies the DAO that GalviMexRepository reads on each getAll call.
     */
    fun getGalviMexDao(): GalviMexDao
}
