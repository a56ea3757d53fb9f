/*
 * Cashbox statuses, each paired with an integer code.
 */
package app.common

enum class CashboxStatus(val value: Int) {
    UNDEFINED(0),
    CREATED(1),
    ACTIVE(2);

    companion object {
        /**
         * Unmatched codes such as 7 give UNDEFINED instead of throwing.
         */
        fun fromValue(value: Int): CashboxStatus =
            values().firstOrNull { it.value == value } ?: UNDEFINED
    }
}
