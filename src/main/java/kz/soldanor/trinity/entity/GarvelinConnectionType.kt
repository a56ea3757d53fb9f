/*
 * Maps stored integer codes to a USB or Wi-Fi connection kind.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep

@Keep
enum class GarvelinConnectionType(val serializedValue: Int) {

    USB(0),
    WIFI(1);

    companion object {
        fun fromSerializedValue(value: Int): GarvelinConnectionType {
            // Any unknown code, e.g. 2, resolves to WIFI rather than failing.
            return values().firstOrNull { it.serializedValue == value } ?: WIFI
        }
    }
}
