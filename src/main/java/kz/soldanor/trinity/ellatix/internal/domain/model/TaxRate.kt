/*
 * Gson-mapped tax rates, of which WITHOUT_TAX is the only one.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class TaxRate {
    /**
     * Gson reads any other JSON string for this field as null.
     */
    @SerializedName("WITHOUT_TAX")
    WITHOUT_TAX
}
