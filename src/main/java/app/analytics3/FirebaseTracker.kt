/*
 * Forwards analytics to Firebase: a screen id becomes the user id in both Crashlytics and
 * Analytics, exceptions go to Crashlytics, and track2 events are logged to Analytics with their
 * bundle. Plain trackEvent text is dropped. Analytics collection is switched on when the tracker
 * is built.
 */
package app.analytics3

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseTracker(context: Context) : AnalyticsTracker {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    init {
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    override fun trackScreen(id: String) {
        crashlytics.setUserId(id)
        firebaseAnalytics.setUserId(id)
    }

    override fun trackEvent(text: String) {
    }

    override fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    override fun track2(event: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(event, bundle)
    }
}
