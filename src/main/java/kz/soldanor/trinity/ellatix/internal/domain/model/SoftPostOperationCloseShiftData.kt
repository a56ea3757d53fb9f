/*
 * Operation data for closing a shift; its one Boolean goes under the JSON key needPrintReceipt.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class SoftPostOperationCloseShiftData(
    @SerializedName("needPrintReceipt")
    val needPrintReceipt: Boolean
)
