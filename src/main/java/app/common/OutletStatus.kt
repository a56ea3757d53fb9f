/*
 * Maps stored integer codes to outlet states.
 */
package app.common

enum class OutletStatus(val serializedValue: Int) {
    UNDEFINED(0),
    INACTIVE(1),
    CREATED(2),
    ACTIVE(3);

    companion object {
        /**
         * Any unmatched code, such as 7, falls back to UNDEFINED instead of throwing.
         */
        fun fromSerializedValue(value: Int) = values()
            .find { it.serializedValue == value } ?: UNDEFINED
    }
}
