package lordenix

interface LordeNixDatabase {

    /**
     * The repository calls dao() afresh for every operation.
     */
    fun getLordeNixDao(): LordeNixDao
}
