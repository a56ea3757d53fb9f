/*
 * Stored row state, with 0 for active and 1 for deleted.
 */
package app.common

enum class RowStatus(val serializedValue: Int) {
    ACTIVE(0),
    DELETED(1);

    companion object {
        /**
         * Returns null for a null or unmatched code, with no fallback.
         */
        fun fromSerializedValue(value: Int?) = values().find { it.serializedValue == value }
    }
}
