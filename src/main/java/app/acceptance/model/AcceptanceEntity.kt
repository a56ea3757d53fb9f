/*
 * Immutable record of one acceptance of goods from a supplier into a warehouse: identifiers, date,
 * BigDecimal totals, status enums and row status.
 */
package app.acceptance.model

import acceptance.AcceptanceStatus
import acceptance.AcceptanceType
import acceptance.PaymentStatus
import app.common.RowStatus
import java.math.BigDecimal
import java.util.Date

data class AcceptanceEntity(
    val id: String,
    val externalId: String,
    val documentNumber: String?,
    val dateTime: Date,
    val acceptanceNumber: String,
    val supplierId: String,
    val amount: BigDecimal,
    val status: AcceptanceStatus,
    val type: AcceptanceType,
    val dayCount: Int,
    val isWithoutPay: Boolean,
    val paymentStatus: PaymentStatus,
    val productsAmount: BigDecimal,
    val warehouseId: String,
    val rowStatus: RowStatus
) {

    /**
     * Empty companion, so extension functions can be declared on AcceptanceEntity.Companion.
     */
    companion object

}
