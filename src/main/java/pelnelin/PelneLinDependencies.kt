package pelnelin

import android.content.Context
import app.analytics.AnalyticsTracker
import app.debt.search.NetworkContract
import di.definition.Dependencies
import retrofit2.Retrofit
import kz.soldanor.trinity.ellatix.internal.data.api.PelneLinService

/**
 * Dependencies the PelneLin feature gets from the app.
 */
public interface PelneLinComponentDependencies : Dependencies {
    fun analyticsTracker(): AnalyticsTracker
    fun paymentRepository(): PaymentRepository
    fun pelneLinService(): PelneLinService
    fun networkContract(): NetworkContract
    val context: Context
    /**
     * The app supplies Retrofit, so this feature shares the app's client and converter setup.
     */
    fun retrofit(): Retrofit
}
