/*
 * Lists the dependencies a session component is built from; config may be null.
 */
package app.session

import app.analytics.AnalyticsTracker
import app.debt.search.DebtSearchState
import di.definition.Dependencies

interface SessionDependencies : Dependencies {
    val authProvider: AnalyticsTracker
    val storage: SessionStarter
    val config: DebtSearchState?
}
