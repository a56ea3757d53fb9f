/*
 * Parcelable warehouse stock record that also exposes its externalId through HasExternalId, so it
 * can be passed between Android components.
 */
package kz.soldanor.trinity.warehouseitem.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.common.RowStatus
import app.data.HasExternalId
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.util.Date

/**
 * Only id and externalId are required. Amount defaults to zero, the ids to empty strings,
 * changedDate to the moment of construction and status to ACTIVE.
 */
@Keep
@Parcelize
data class WarehouseItem(
    val id: String,
    val amount: BigDecimal = BigDecimal.ZERO,
    val catalogProductId: String = "",
    val catalogProductExternalId: String = "",
    override val externalId: String,
    val warehouseId: String = "",
    val warehouseExternalId: String = "",
    val changedDate: Date = Date(),
    val status: RowStatus = RowStatus.ACTIVE,
) : Parcelable, HasExternalId
