/*
 * Lists what the feature gets from outside, including an Android Context and a ready Retrofit. An
 * implementation must supply every property.
 */
package pelnelin

import android.content.Context
import app.analytics.AnalyticsTracker
import app.debt.search.NetworkContract
import di.definition.Dependencies
import retrofit2.Retrofit

/**
 * Dependencies the PelneLin feature gets from the app.
 */
public interface PelneLinDependencies : Dependencies {
    val analytics: AnalyticsTracker
    val paymentRepository: PaymentRepository
    val storage: LifecycleHandler
    val deviceInfo: NetworkContract
    val context: Context
    /**
     * The feature takes this Retrofit as given instead of building its own.
     */
    val retrofit: Retrofit
}
