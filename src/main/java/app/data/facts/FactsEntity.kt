/*
 * Holds one stored facts row: the operation it came from, the price, count, total, average and
 * warehouse-count amounts, the ids and external ids of the linked user, product, position,
 * supplier and warehouse, and the row status with an optional payment type.
 */
package app.data.facts

import app.common.RowStatus
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.synchronization.model.OperationType
import java.math.BigDecimal
import java.util.Date

/**
 * Stored facts record; all fields are immutable.
 */
data class FactsEntity(
    val id: String,
    val operationNumber: String,
    val createDate: Date,

    val operationCreateDate: Date,
    val operationType: OperationType,
    val operationId: String?,
    val operationIdExternalId: String,


    val price: BigDecimal,
    val count: BigDecimal,
    val total: BigDecimal,

    val average: BigDecimal,
    val countInWarehouse: BigDecimal,

    val userId: String,
    val catalogProductId: String,
    val catalogProductExternalId: String,
    val positionId: String?,
    val positionExternalId: String,
    val supplierId: String?,
    val supplierExternalId: String?,

    val externalId: String,
    val warehouseId: String,
    val warehouseExternalId: String,
    val changedDate: Date,

    val status: RowStatus,
    val paymentType: PaymentType?,
) {
    /**
     * An empty companion, so functions can be declared on FactsEntity.Companion.
     */
    companion object
}
