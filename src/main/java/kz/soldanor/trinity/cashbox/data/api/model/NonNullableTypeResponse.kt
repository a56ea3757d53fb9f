/*
 * Holds one Double each for sell, buy, return of sell and return of buy.
 */
package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An absent key leaves its Double at 0.0, because Gson sets fields reflectively.
 */
@Keep
data class NonNullableTypeResponse(
    @SerializedName("sell")
    val sell: Double,
    @SerializedName("buy")
    val buy: Double,
    @SerializedName("returnSell")
    val returnSell: Double,
    @SerializedName("returnBuy")
    val returnBuy: Double
)
