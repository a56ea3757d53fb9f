/*
 * Declares what the app component takes from outside: an AnalyticsTracker exposed as coreApi.
 */
package core.dependencies

import app.analytics.AnalyticsTracker
import di.definition.Dependencies

interface AppDependencies: Dependencies {
    val coreApi: AnalyticsTracker
}
