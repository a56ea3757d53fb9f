/*
 * JSON body for closing a shift, holding only the SoftPostTypeRequest under pelneLinType.
 */
package kz.soldanor.trinity.ellatix.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class CloseShiftRequest(
    @SerializedName("pelneLinType") val pelneLinType: SoftPostTypeRequest,
)
