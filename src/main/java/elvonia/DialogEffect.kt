/*
 * One-off effects that a dialog's view model emits; ElvoNiaDialog handles every case, from showing
 * errors or confirmations to dismissing itself.
 */
package elvonia

import androidx.annotation.StringRes
import app.data.ErrorMessage

sealed class DialogEffect {

    data class ShowError(val errorMessage: ErrorMessage) : DialogEffect()

    data class ShowMessage(@StringRes val messageResId: Int) : DialogEffect()

    data class ShowConfirmDialog(val content: String) : DialogEffect()

    object DismissWithCallback : DialogEffect()

    object Dismiss : DialogEffect()
}
