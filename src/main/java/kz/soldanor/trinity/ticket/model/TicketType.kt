/*
 * Ticket categories, each pairing a stored integer code with a display title string resource.
 */
package kz.soldanor.trinity.ticket.model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import kz.soldanor.trinity.R

@Keep
enum class TicketType(val serializedValue: Int, @StringRes val titleResId: Int) {
    FISCAL(0, R.string.fiscal_receipts),
    PRODUCT(1, R.string.product_receipts),
    DEBT(2, R.string.for_debt),
    CANCELED(3, R.string.canceled);

    companion object {
        fun fromSerializedValue(value: Int): TicketType {
            // Codes with no match, such as 7, fall back to FISCAL.
            return values().find { it.serializedValue == value } ?: FISCAL
        }
    }
}
