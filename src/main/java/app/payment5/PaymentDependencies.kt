/*
 * Outside inputs the payment component needs: an analytics tracker, a process id lookup and a
 * process date provider.
 */
package app.payment5

import app.analytics.AnalyticsTracker
import di.definition.Dependencies

interface PaymentDependencies: Dependencies {
    fun getComponent(): AnalyticsTracker
    fun getProcessIdLookup(): ProcessIdLookup
    fun getProcessDateProvider(): ProcessDateProvider
}
