/*
 * Events sent from the cashbox picker to its dialog.
 */
package app.selectcashbox

import androidx.annotation.StringRes

internal sealed class SelectCashboxEvent {
    data class CloseDialog(val cashboxId: String): SelectCashboxEvent()
    data class ShowFieldError(@StringRes val messageResId: Int): SelectCashboxEvent()
}
