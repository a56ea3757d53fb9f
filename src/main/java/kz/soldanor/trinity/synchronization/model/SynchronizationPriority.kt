/*
 * Maps synchronization categories to integer codes, numbered from 0 to 8.
 */
package kz.soldanor.trinity.synchronization.model

import androidx.annotation.Keep

@Keep
enum class SynchronizationPriority(val serializedValue: Int) {
    SUPPLIER(0),
    CENTRAL_CLASSIFIER(1),
    PRODUCT(2),
    PRICE_LIST(3),
    PRICE_LIST_ITEM(4),
    WAREHOUSE_ITEM(5),
    ACCEPTANCE(6),
    TICKET(7),
    FACTS(8);

    companion object {
        fun fromSerializedValue(serializedValue: Int): SynchronizationPriority {
            // Unknown codes fall back to FACTS, the highest value; for example, 42 yields FACTS.
            return values().find { it.serializedValue == serializedValue } ?: FACTS
        }
    }
}
