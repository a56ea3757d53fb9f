/*
 * Enum of the two Garroro payment methods: CARD and QR.
 */
package kz.soldanor.trinity.common.model

import androidx.annotation.Keep

@Keep
enum class GarroroPaymentMethod {
    CARD,
    QR
}
