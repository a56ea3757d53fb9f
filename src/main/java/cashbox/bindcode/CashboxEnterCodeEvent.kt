/*
 * Outcomes of binding a cashbox by code: a field error, a success carrying the cashbox id, or an
 * error message.
 */
package cashbox.bindcode

import androidx.annotation.StringRes
import app.data.ErrorMessage

sealed class CashboxEnterCodeEvent {

    data class ShowFieldError(@StringRes val messageResId: Int) : CashboxEnterCodeEvent()

    data class EnterCodeSuccess(val cashboxId: String) : CashboxEnterCodeEvent()

    data class ShowErrorMessage(val errorMessage: ErrorMessage) : CashboxEnterCodeEvent()
}
