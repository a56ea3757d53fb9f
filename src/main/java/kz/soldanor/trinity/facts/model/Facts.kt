/*
 * Immutable record of one stock fact, linking an operation, product, position, supplier and
 * warehouse by both internal id and external id, with price, count, total, average and warehouse
 * quantity as BigDecimal values.
 */
package kz.soldanor.trinity.facts.model

import androidx.annotation.Keep
import app.common.RowStatus
import app.data.HasExternalId
import java.math.BigDecimal
import java.util.Date
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.synchronization.model.OperationType

/**
 * Only id and externalId have no defaults; every BigDecimal starts at zero, and each Date defaults
 * to the moment of construction, so two instances built from identical explicit arguments can
 * still compare unequal.
 */
@Keep
data class Facts(
    val id: String,
    val operationNumber: String = "",
    val createDate: Date = Date(),
    val operationCreateDate: Date = Date(),
    val operationType: OperationType = OperationType.UNDEFINED,
    val operationId: String? = null,
    val operationExternalId: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    val count: BigDecimal = BigDecimal.ZERO,
    val total: BigDecimal = BigDecimal.ZERO,
    val average: BigDecimal = BigDecimal.ZERO,
    val countInWarehouse: BigDecimal = BigDecimal.ZERO,
    val userId: String = "",
    val catalogProductId: String = "",
    val catalogProductExternalId: String = "",
    val positionId: String? = null,
    val positionExternalId: String = "",
    val supplierId: String? = null,
    val supplierIdExternalId: String? = null,
    override val externalId: String,
    val warehouseId: String = "",
    val warehouseExternalId: String = "",
    val changedDate: Date = Date(),
    val status: RowStatus = RowStatus.ACTIVE,
    val paymentType: PaymentType? = null
) : HasExternalId
