package application

import app.analytics.AnalyticsTracker
import app.analytics.LogDirectory
import app.analytics2.CompositeAnalytics
import app.analytics3.FileLogTracker
import app.analytics3.FirebaseTracker
import app.analytics3.LogcatTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * App-wide services that belong to no single feature.
 */
object ApplicationModule {

    fun createModule(): Module = module {
        // Events go to logcat, to the local log files and to Firebase (Analytics and Crashlytics).
        single<AnalyticsTracker> {
            CompositeAnalytics(
                setOf(
                    FirebaseTracker(androidContext()),
                    LogcatTracker(),
                    FileLogTracker(LogDirectory.getLogDir(androidContext())),
                )
            )
        }
    }
}
