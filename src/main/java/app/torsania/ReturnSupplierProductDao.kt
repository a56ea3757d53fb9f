/*
 * Reads and writes rows of return_supplier_product. Each read pairs a row with its catalog product
 * row.
 */
package app.torsania

interface ReturnSupplierProductDao {

	fun insert(returnSupplierProduct: ReturnSupplierProductEntity)

	fun findByReturnSupplier(returnSupplierId: String): List<ReturnSupplierProductDetail>

	fun findByAcceptanceAndProduct(
		acceptanceId: String,
		productId: String
	): List<ReturnSupplierProductDetail>
}
