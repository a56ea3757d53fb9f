/*
 * Holds acceptance search filters as a Parcelable value that can travel in a Bundle. Every field
 * has a default, so AcceptanceSearch() has no period, type, statuses or amount, and its rowStatus
 * is ACTIVE.
 */
package kz.soldanor.trinity.acceptancesearch.model

import acceptance.AcceptanceStatus
import acceptance.AcceptanceType
import acceptance.PaymentStatus
import android.os.Parcelable
import androidx.annotation.Keep
import app.common.RowStatus
import app.data.DateRange
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AcceptanceSearch(
    val period: DateRange? = null,
    val supplierName: String = "",
    val acceptanceType: AcceptanceType? = null,
    val isWithoutPayment: Boolean = false,
    val status: List<AcceptanceStatus> = emptyList(),
    val paymentStatus: List<PaymentStatus> = emptyList(),
    val documentNumber: String? = null,
    val amount: BigDecimal? = null,
    val dayCount: Int? = null,
    val warehouseId: String? = null,
    val rowStatus: RowStatus = RowStatus.ACTIVE
) : Parcelable
