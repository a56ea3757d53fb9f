/*
 * A closed set of one-shot UI events from the unbind view model: close with a restart flag, a
 * field error, or a message.
 */
package unbind.viewmodel

import app.data.ErrorMessage
import unbind.viewmodel.UnbindDeviceViewModel.InputField

sealed class UnbindEvent {
    data class CloseScreen(val shouldRestart: Boolean) : UnbindEvent()
    data class ShowFieldError(val field: InputField, val localMessageId: Int) : UnbindEvent()
    data class ShowMessage(val errorMessage: ErrorMessage) : UnbindEvent()
}
