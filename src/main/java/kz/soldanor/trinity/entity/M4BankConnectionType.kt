/*
 * Maps stored integer codes to a local or Wi-Fi connection kind.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep

@Keep
enum class M4BankConnectionType(val serializedValue: Int) {

    LOCAL(0),
    WIFI(1),
    ;

    companion object {
        val defaultValue = LOCAL

        /**
         * An unmatched code, e.g. 5, resolves to defaultValue, which is LOCAL.
         */
        fun fromSerializedValue(value: Int): M4BankConnectionType {
            return M4BankConnectionType.values().firstOrNull { it.serializedValue == value } ?: defaultValue
        }
    }
}
