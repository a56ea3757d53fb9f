/*
 * Declares the contract for reporting screens, events, exceptions and events with optional Bundle
 * parameters.
 */
package app.analytics

import android.os.Bundle

interface AnalyticsTracker {
    fun trackScreen(screenName: String)
    fun trackEvent(eventName: String)
    fun recordException(exception: Throwable)
    fun track2(event: String, params: Bundle? = null)
}
