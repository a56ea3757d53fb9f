/*
 * Events the bind view model posts to the dialog, one for each next step: code entry, error,
 * success, or naming.
 */
package app.selectcashbox

import app.data.ErrorMessage

sealed class BindCashboxEvent {
    data class ShowEnterCodeDialog(val cashboxId: String) : BindCashboxEvent()
    data class ShowErrorMessage(
        val errorMessage: ErrorMessage,
    ) : BindCashboxEvent()

    object ShowSuccess : BindCashboxEvent()
    object ShowDepositDialog : BindCashboxEvent()
}
