/*
 * Immutable cashbox record with sums, balance, name, status, outlet and optional warehouse.
 */
package app.common

import kz.soldanor.trinity.entity.CashboxType

/**
 * Money fields default to 0.0, warehouseId to null, and rowStatus to ACTIVE.
 */
data class Cashbox(
    val id: String,
    val localSum: Double = 0.0,
    val fiscalSum: Double = 0.0,
    val dayBeginningBalance: Double = 0.0,
    val coming: Double = 0.0,
    val consumption: Double = 0.0,
    val name: String,
    val status: CashboxStatus,
    val uniqueNumber: String,
    val outletId: String,
    val warehouseId: String? = null,
    val type: CashboxType,
    val rowStatus: RowStatus = RowStatus.ACTIVE
)
