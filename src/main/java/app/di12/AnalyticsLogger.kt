/*
 * Forwards each line the HTTP logging interceptor emits to the analytics tracker as an event.
 */
package app.di12

import app.analytics.AnalyticsTracker
import okhttp3.logging.HttpLoggingInterceptor

class AnalyticsLogger(
        private val analytics: AnalyticsTracker
) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        analytics.trackEvent(message)
    }
}
