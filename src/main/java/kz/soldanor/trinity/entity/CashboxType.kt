/*
 * Maps stored integer codes to cashbox kinds, and any unknown code resolves to SALE.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep

@Keep
enum class CashboxType(val serializedValue: Int) {

    SALE(0),
    WAREHOUSE(1);

    companion object {
        fun fromSerializedValue(serializedName: Int): CashboxType {
            return values().firstOrNull { it.serializedValue == serializedName } ?: SALE
        }
    }
}
