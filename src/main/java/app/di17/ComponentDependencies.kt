package app.di17

import app.cashbox.report.GenerateReportPdfUseCase
import app.util.AppPreferences
import app.analytics.AnalyticsTracker

/**
 * Objects the component receives from outside rather than building itself.
 */
interface ComponentDependencies {
    fun sessionManager(): AppPreferences
    fun cacheStore(): w00.b_2
    fun deviceInfo(): GenerateReportPdfUseCase
    fun networkClient(): AnalyticsTracker
}
