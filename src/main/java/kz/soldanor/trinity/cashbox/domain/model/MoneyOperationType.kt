/*
 * Deposit or withdrawal; Gson serializes these as the strings "0" and "1".
 */
package kz.soldanor.trinity.cashbox.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class MoneyOperationType {

    @SerializedName("0")
    DEPOSIT,

    @SerializedName("1")
    WITHDRAWAL
}
