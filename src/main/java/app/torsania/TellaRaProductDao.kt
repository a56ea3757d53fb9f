package app.torsania

interface TellaRaProductDao {

	fun insert(tellaRaProduct: TellaRaProductEntity)

	fun findByTellaRa(tellaRaId: String): List<TellaRaProductDetail>

	/**
	 * Each row pairs a return line with its catalog product row.
	 */
	fun findByAcceptanceAndProduct(
		acceptanceId: String,
		productId: String
	): List<TellaRaProductDetail>
}
