/*
 * Warehouse kinds: Gson maps JSON names "0" to "2" to constants, while code converts raw ints
 * through fromSerializedValue.
 */
package kz.soldanor.trinity.warehouse.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class WarehouseType(val serializedValue: Int) {
    @SerializedName("0")
    UNDEFINED(0),

    @SerializedName("1")
    MAIN(1),

    @SerializedName("2")
    ADDITIONAL(2);

    companion object {
        /**
         * Unknown values fall back to MAIN, not UNDEFINED: fromSerializedValue(5) returns MAIN,
         * while 0 returns UNDEFINED.
         */
        fun fromSerializedValue(value: Int): WarehouseType =
            values().find { it.serializedValue == value } ?: MAIN
    }
}
