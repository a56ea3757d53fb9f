/*
 * Lists the payment states with their integer codes and display strings. fromSerializedValue maps
 * a received code back to a constant.
 */
package acceptance

import androidx.annotation.StringRes
import kz.soldanor.trinity.R

enum class PaymentStatus(
    val serializedValue: Int,
    @StringRes val resId: Int
) {
    UNRECOGNIZED(
        serializedValue = 0,
        resId = R.string.unrecognized
    ),
    PAID(
        serializedValue = 1,
        resId = R.string.payment_status_paid
    ),
    PARTIALLY_PAID(
        serializedValue = 2,
        resId = R.string.payment_status_partially_paid
    ),
    NOT_PAID(
        serializedValue = 3,
        resId = R.string.payment_status_not_paid
    );

    companion object {
        /**
         * Both code 0 and any unknown code, such as 9, yield UNRECOGNIZED, so the two cases can't
         * be told apart after mapping.
         */
        fun fromSerializedValue(value: Int): PaymentStatus {
            return values().firstOrNull {
                it.serializedValue == value
            } ?: UNRECOGNIZED
        }
    }
}
