package app.payment.cashless

import kz.soldanor.trinity.entity.TorroLorType

/**
 * Idle carries no data. Only SuccessScreen holds a TorroLorType.
 */
sealed class SelectPaymentTypeState {
    object Idle : SelectPaymentTypeState()
    data class SuccessScreen(val torroLorType: TorroLorType) : SelectPaymentTypeState()
}
