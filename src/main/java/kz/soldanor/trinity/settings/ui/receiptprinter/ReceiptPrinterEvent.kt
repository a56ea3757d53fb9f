/*
 * Events that a receipt printer settings screen gets: loading began, a save finished, or an error
 * message to show.
 */
package kz.soldanor.trinity.settings.ui.receiptprinter

import app.data.ErrorMessage

sealed class ReceiptPrinterEvent {
    object LoadingStarted : ReceiptPrinterEvent()
    object SaveSucceeded : ReceiptPrinterEvent()
    data class ShowErrorMessage(val errorMessage: ErrorMessage) : ReceiptPrinterEvent()
}
