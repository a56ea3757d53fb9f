/*
 * One-off events the purpose screen handles: close with a code, or show a message.
 */
package app.returnsupplier.ui

import androidx.annotation.StringRes

sealed class ViewEvent {
    data class CloseScreen(val code: String?) : ViewEvent()
    data class ShowMessage(@StringRes val errorResId: Int) : ViewEvent()
}
