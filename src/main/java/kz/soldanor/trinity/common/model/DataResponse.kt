/*
 * Gson envelope with a payload of type T under "data" and an ErrorResponse under "error". Either
 * field may stay null.
 */
package kz.soldanor.trinity.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DataResponse<T> {
    @SerializedName("data")
    var data: T? = null

    @SerializedName("error")
    var errorResponse: ErrorResponse? = null
}
