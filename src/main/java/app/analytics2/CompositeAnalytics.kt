/*
 * Fans each analytics call out to every tracker in the set, in the set's iteration order. An empty
 * set turns every call into a no-op, and an exception from one tracker stops the trackers after
 * it.
 */
package app.analytics2

import android.os.Bundle
import app.analytics.AnalyticsTracker

internal class CompositeAnalytics(
    private val analytics: Set<AnalyticsTracker>,
) : AnalyticsTracker {


    override fun trackScreen(id: String) {
        analytics.forEach { it.trackScreen(id) }
    }

    override fun trackEvent(text: String) {
        analytics.forEach { it.trackEvent(text) }
    }

    override fun recordException(throwable: Throwable) {
        analytics.forEach { it.recordException(throwable) }
    }

    override fun track2(event: String, bundle: Bundle?) {
        analytics.forEach { it.track2(event, bundle) }
    }


}
