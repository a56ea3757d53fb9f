/*
 * Reads the stored product detail rows of one acceptance by its id.
 */
package acceptanceproductdetail.data

interface AcceptanceProductDetailDao {
    suspend fun getAllByAcceptanceId(acceptanceId: String): List<AcceptanceProductDetailEntity>
}
