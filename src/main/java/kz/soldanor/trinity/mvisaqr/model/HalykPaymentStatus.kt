/*
 * Payment states, each tied to the status integer the server returns.
 */
package kz.soldanor.trinity.mvisaqr.model

import androidx.annotation.Keep

@Keep
enum class HalykPaymentStatus(val value: Int) {
    WAIT(0),
    SUCCESS(1),
    FAILURE(2);

    companion object {
        /**
         * Any number other than 0, 1 or 2 maps to FAILURE, so 5 gives FAILURE.
         */
        fun fromValue(value: Int): HalykPaymentStatus {
            return values().firstOrNull {
                it.value == value
            } ?: FAILURE
        }
    }

}
