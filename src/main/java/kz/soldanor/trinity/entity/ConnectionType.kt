/*
 * Maps the integer codes 1 and 2 to a USB or Bluetooth connection kind.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep

@Keep
enum class ConnectionType(val serializedValue: Int) {

    USB(1),
    BLUETOOTH(2);

    companion object {
        /**
         * Returns null, not a default, for an unmatched code such as 0.
         */
        fun fromSerializedValue(value: Int): ConnectionType? {
            return values().firstOrNull { it.serializedValue == value }
        }
    }
}
