/*
 * One-off commands from the cashbox view model to its fragment, which turns each case into an
 * error message or one specific dialog.
 */
package cashbox4

import app.data.ErrorMessage
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType

sealed class CashboxEvent {

    data class ShowMessage(
        val errorMessage: ErrorMessage,
    ) : CashboxEvent()

    data class ShowShareReportDialog(val reportType: ReportType, val report: Report) : CashboxEvent()

    object ShowConfirmDialog : CashboxEvent()

    object ShowOptionsDialog : CashboxEvent()

    object ShowUiDialog : CashboxEvent()
}
