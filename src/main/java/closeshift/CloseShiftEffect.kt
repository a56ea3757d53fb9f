/*
 * One-off events the dialog gets from CloseShiftViewModel: dismiss it, show an error or a
 * string-resource message, or share a report.
 */
package closeshift

import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType
import app.data.ErrorMessage

sealed class CloseShiftEffect {
    object Dismiss : CloseShiftEffect()
    data class ShowError(val errorMessage: ErrorMessage) : CloseShiftEffect()
    data class ShowMessage(val messageResId: Int) : CloseShiftEffect()
    data class ShowShareReportDialog(val reportType: ReportType, val report: Report) : CloseShiftEffect()
}
