/*
 * Gson body for the moneyOperation call. It identifies the cashbox by unique number and carries
 * the operation type, a BigDecimal sum and an external check number. offlineDate defaults to null,
 * and how it is written depends on the Gson configuration.
 */
package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import kz.soldanor.trinity.cashbox.domain.model.MoneyOperationType
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

@Keep
data class MoneyOperationRequest(

    @SerializedName("cashboxUniqueNumber")
    val cashboxUniqueNumber: String,

    @SerializedName("operationType")
    val operationType: MoneyOperationType,

    @SerializedName("offlineDate")
    val offlineDate: Date? = null,

    @SerializedName("sum")
    val sum: BigDecimal,

    @SerializedName("externalCheckNumber")
    val externalCheckNumber: String

)
