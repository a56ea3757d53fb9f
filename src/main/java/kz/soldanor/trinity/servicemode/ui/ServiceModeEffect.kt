/*
 * One-off view model events: show an error, show a message, or show a message and close.
 */
package kz.soldanor.trinity.servicemode.ui

import app.data.ErrorMessage

sealed class ServiceModeEffect {
    data class ShowError(val errorMessage: ErrorMessage) : ServiceModeEffect()

    data class ShowMessage(val messageResId: Int) : ServiceModeEffect()
    data class CloseScreen(val messageResId: Int) : ServiceModeEffect()
}
