/*
 * Holds the one-off outcomes sent to the screen: success, close, a field error given as a string
 * resource, or a message.
 */
package kz.soldanor.trinity.binddevice.presentation.ui

import androidx.annotation.StringRes
import app.data.ErrorMessage

sealed class UiAction {
    object Success : UiAction()
    object Close : UiAction()
    data class ShowFieldError(val field: BindDeviceViewModel.Field, @StringRes val localMessageId: Int) : UiAction()
    data class ShowMessage(val errorMessage: ErrorMessage) : UiAction()
}
