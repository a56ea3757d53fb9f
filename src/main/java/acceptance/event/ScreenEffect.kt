/*
 * Closed set of one-off effects a screen reacts to. They cover navigation (dismiss, back, opening
 * product, withdraw, deposit and request-deposit screens with an id or amount) and feedback
 * (general errors, field errors, messages).
 */
package acceptance.event

import app.data.ErrorMessage
import java.math.BigDecimal

sealed class ScreenEffect {
    object Dismiss : ScreenEffect()
    class Empty protected constructor() : ScreenEffect()
    data class ShowAcceptanceProductsScreen(val acceptanceId: String) : ScreenEffect()
    object Back : ScreenEffect()
    data class ShowWithdrawScreen(val amount: BigDecimal) : ScreenEffect()
    data class ShowRequestDepositScreen(val amount: BigDecimal) : ScreenEffect()
    data class ShowDepositScreen(val amount: BigDecimal) : ScreenEffect()

    data class ShowError(val errorMessage: ErrorMessage) : ScreenEffect()
    /**
     * Points at one ErrorField and carries the text from the server, an Int message id, or both.
     * Each part falls back to its default when omitted.
     */
    data class ShowFieldError(
        val field: ErrorField,
        val remoteMessage: String = "",
        val localMessage: Int = 0,
    ) : ScreenEffect()

    data class ShowMessage(val errorResId: Int) : ScreenEffect()
}
