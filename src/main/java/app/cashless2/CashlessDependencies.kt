/*
 * Dependencies the cashless feature needs: a tracker and the cashless payment API.
 */
package app.cashless2

import app.analytics.AnalyticsTracker
import di.definition.Dependencies

interface CashlessDependencies : Dependencies {

    val paymentClient: AnalyticsTracker

    fun getCashlessPayments(): CashlessPaymentApi
}
