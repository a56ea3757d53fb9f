/*
 * Defines the feedback the synchronization dialog can show: a string-resource message or an error.
 */
package kz.soldanor.trinity.synchronization.ui

import app.data.ErrorMessage

sealed class SynchronizationInfoEvent {
    data class ShowMessage(val messageResId: Int) : SynchronizationInfoEvent()

    data class ShowError(val errorMessage: ErrorMessage) : SynchronizationInfoEvent()
}
