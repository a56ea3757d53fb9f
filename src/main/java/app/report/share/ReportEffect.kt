/*
 * Closed set of effects: share a PDF via an Intent, show an error, or close the screen, optionally
 * with an error.
 */
package app.report.share

import android.content.Intent
import app.data.ErrorMessage

sealed class ReportEffect {
    data class SharePdfFile(val intent: Intent) : ReportEffect()

    data class ShowError(val errorMessage: ErrorMessage) : ReportEffect()

    data class CloseScreenWithError(val errorMessage: ErrorMessage) : ReportEffect()

    object CloseScreen : ReportEffect()
}
