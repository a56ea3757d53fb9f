/*
 * Sealed set of one-off screen outcomes: loading, closing with or without a paid sum, general or
 * per-field errors, and opening the withdraw or deposit screens with an amount.
 */
package acceptancepayment.ui

import app.data.ErrorMessage
import java.math.BigDecimal

sealed class ScreenEffect {
    object Loading : ScreenEffect()
    data class CloseScreenSuccess(val sumPayment: BigDecimal) : ScreenEffect()
    object CloseScreen : ScreenEffect()
    data class ShowErrorMessage(val errorMessage: ErrorMessage) : ScreenEffect()
    /**
     * Both messages have defaults, so a caller can supply only one of them.
     */
    data class ShowFieldError(
        val field: PaymentConsignmentViewModel.ErrorCode,
        val remoteMessage: String = "",
        val localMessage: Int = 0
    ) : ScreenEffect()
    data class ShowWithdrawScreen(val amount: BigDecimal) : ScreenEffect()
    data class ShowRequestDepositScreen(val amount: BigDecimal) : ScreenEffect()
}
