/*
 * Row of return_supplier_product. The Room DAO stores returnSupplierId in column tellaRaId and
 * writes the BigDecimal fields as integers.
 */
package app.torsania

import java.math.BigDecimal
import java.util.Date

data class ReturnSupplierProductEntity(
	val id: String,

	val externalId: String,

	val returnSupplierId: String,

	val catalogProductId: String,

	val count: BigDecimal,

	val purchasePrice: BigDecimal,

	val amount: BigDecimal,

	val createDate: Date,

	val availableToReturn: BigDecimal
) {
	companion object

}
