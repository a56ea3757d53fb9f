package app.report.share

import app.common.Organization
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType

/**
 * What the share-report dialog draws: the report and its type, the demo flag, and the organization,
 * which stays null until ShareReportViewModel has loaded the current user.
 */
data class ReportUiState(
    val reportType: ReportType,
    val report: Report,
    val demo: Boolean,
    val organization: Organization? = null
)
