/*
 * One-off UI events: share a PDF via a chooser intent, or show an error or a message resource.
 */
package app.ticket3

import android.content.Intent
import app.data.ErrorMessage

internal sealed class UiEvent {

    data class SharePdfFile(val chooser: Intent) : UiEvent()

    data class ShowErrorMessage(val errorMessage: ErrorMessage) : UiEvent()

    data class ShowMessage(val errorResId: Int) : UiEvent()
}
