package posting2

import java.math.BigDecimal
import java.util.Date

/**
 * Description: Domain-модель проведения
 */
data class Posting(
	val id: String,
	val externalId: String,
	val userId: String,
	val outletId: String,
	val inventoryId: String?= null,
	val createDate: Date?,
	val operationDate: Date?,
	val totalSum: BigDecimal,
	val operationNumber: String,
	val warehouseId: String
)
