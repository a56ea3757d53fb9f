/*
 * Maps operation types to integer codes; unknown codes decode to UNDEFINED.
 */
package kz.soldanor.trinity.synchronization.model

import androidx.annotation.Keep

@Keep
enum class OperationType(val serializedValue: Int) {
    UNDEFINED(0),
    ACCEPTANCE(1),
    SALE(2),
    WRITEOFF(3),
    POSTING(4),
    RETURN_SUPPLIER(5),
    RETURN_BUYER(6),
    MOVEMENT(7);

    companion object {
        fun fromSerializedValue(serializedValue: Int): OperationType {
            // Linear scan of values; for example, 9 matches nothing and returns UNDEFINED.
            return values().find { it.serializedValue == serializedValue } ?: UNDEFINED
        }
    }
}
