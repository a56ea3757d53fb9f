/*
 * Writes each tracker call as a debug message under the "Analytics" tag. trackEvent reuses
 * track2's message format, and screen ids are printed as setUserId calls.
 */
package app.analytics3

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.log.Log

class LogcatTracker() : AnalyticsTracker {
    override fun trackScreen(id: String) {
        Log.tag("Analytics").debug("setUserId($id)")
    }

    override fun trackEvent(text: String) {
        track2(text)
    }

    override fun recordException(throwable: Throwable) {
        Log.tag("Analytics").debug("logError() error [$throwable]")
    }

    override fun track2(event: String, bundle: Bundle?) {
        Log.tag("Analytics").debug("track() event [$event], params [$bundle]")
    }

    companion object
}
