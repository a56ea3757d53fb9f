/*
 * Reply to the refund call, using the same nested data model as payment.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefundResponse(
    @SerializedName("data") val data: DataResponse
)
