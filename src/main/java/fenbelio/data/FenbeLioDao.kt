package fenbelio.data

/**
 * Returns the rows of one acceptance, each paired with its catalog product row.
 */
interface FenbeLioDao {
    suspend fun getAllByAcceptanceId(acceptanceId: String): List<FenbeLioEntity>
}
