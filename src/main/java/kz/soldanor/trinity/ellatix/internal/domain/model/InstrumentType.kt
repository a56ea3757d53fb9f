/*
 * Gson enum of payment instruments, CARD or CASH, serialized under those exact upper-case names.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class InstrumentType {

    @SerializedName("CARD")
    CARD,

    @SerializedName("CASH")
    CASH
}
