/*
 * Two payment methods, card or QR, with no stored codes or lookup helper.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep

@Keep
enum class ValteRenPaymentMethod {

    CARD,
    QR
}
