/*
 * Declares the four objects supplied from outside to AppComponent's factory: preferences, a
 * current-user use case, a report-PDF use case and an analytics tracker.
 */
package app.di17

import app.cashbox.report.GenerateReportPdfUseCase
import app.util.AppPreferences
import app.analytics.AnalyticsTracker
import user.GetCurrentUserUseCase

interface ComponentDependencies {
    fun getSessionManager(): AppPreferences
    fun getCacheStore(): GetCurrentUserUseCase
    fun getDeviceInfo(): GenerateReportPdfUseCase
    fun getNetworkClient(): AnalyticsTracker
}
