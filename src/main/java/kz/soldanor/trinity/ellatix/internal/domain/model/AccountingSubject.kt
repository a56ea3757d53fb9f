/*
 * Gson enum naming the kind of item being accounted for; PRODUCT is its only value.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class AccountingSubject {

    @SerializedName("PRODUCT")
    PRODUCT
}
