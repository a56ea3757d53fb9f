/*
 * Immutable report screen state; organization stays null unless supplied.
 */
package report

import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType
import app.common.Organization

data class UiState(
    val reportType: ReportType,
    val report: Report,
    val isDemo: Boolean,
    val organization: Organization? = null
)
