/*
 * Operation kinds sent in CheckRequest.operationType.
 */
package kz.soldanor.trinity.payment.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class OperationType {
    /**
     * Gson writes each constant as its SerializedName string, so BUY is sent as "0", whatever the
     * constant order.
     */
    @SerializedName("0")
    BUY,

    @SerializedName("1")
    RETURN_BUY,

    @SerializedName("2")
    SELL,

    @SerializedName("3")
    RETURN_SELL,
}
