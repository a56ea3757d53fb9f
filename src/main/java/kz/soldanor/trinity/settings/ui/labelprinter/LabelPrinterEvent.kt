/*
 * One-time events for label printer settings: loading, an error message, and close.
 */
package kz.soldanor.trinity.settings.ui.labelprinter

import app.data.ErrorMessage

sealed class LabelPrinterEvent {

    object Loading : LabelPrinterEvent()

    data class ShowErrorMessage(
        val errorMessage: ErrorMessage,
    ) : LabelPrinterEvent()

    object Close : LabelPrinterEvent()
}
