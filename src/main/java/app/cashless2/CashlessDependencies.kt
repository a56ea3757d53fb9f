package app.cashless2

import app.analytics.AnalyticsTracker
import di.definition.Dependencies

interface CashlessDependencies : Dependencies {

    /**
     * Returns an AnalyticsTracker, whatever the method name suggests.
     */
    fun getPaymentClient(): AnalyticsTracker

    fun getCashlessPayments(): TorroLorApi
}
