/*
 * Catalog item kind, SERVICE or PRODUCT, which Gson writes and reads as "0" or "1".
 */
package kz.soldanor.trinity.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class CatalogItemType(val serializedValue: Int) {

    @SerializedName("0")
    SERVICE(0),

    @SerializedName("1")
    PRODUCT(1);

    companion object {

        /**
         * Scans both constants for a matching value, and any unknown value, for example 5, falls
         * back to PRODUCT.
         */
        fun findBySerializedValue(serializedValue: Int): CatalogItemType {
            values().forEach {
                if (it.serializedValue == serializedValue) {
                    return it
                }
            }
            return PRODUCT
        }
    }
}
