/*
 * Starts Koin when the app is created, runs AppInitializer, then builds the Dagger AppComponent.
 * The component gets four dependencies, and each getter fetches its value from Koin every time it
 * is called.
 */
package kz.soldanor.trinity

import android.app.Application
import app.analytics.AnalyticsTracker
import app.core.KoinInitializer
import app.di17.AppComponent
import app.di17.AppInitializer
import app.di17.ComponentDependencies
import app.di17.DaggerComponent
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import app.util.AppPreferences
import app.cashbox.report.GenerateReportPdfUseCase
import user.GetCurrentUserUseCase

class TrinityApplication : Application() {
    /**
     * This is assigned in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent


    /**
     * inject() resolves lazily on first access, so this works only after KoinInitializer.start has
     * run.
     */
    private val authLazy: AnalyticsTracker by inject()


    override fun onCreate() {
        super.onCreate()
        // Koin has to start first, because every ComponentDependencies getter below resolves
        // through getKoin().
        KoinInitializer.start(this)
        AppInitializer.initialize(this)
        appComponent =
            DaggerComponent.factory().create(this, object : ComponentDependencies, KoinComponent {
                override fun getNetworkClient(): AnalyticsTracker {
                    return getKoin().get<AnalyticsTracker>()
                }

                override fun getCacheStore(): GetCurrentUserUseCase {
                    return getKoin().get<GetCurrentUserUseCase>()
                }

                override fun getSessionManager(): AppPreferences {
                    return getKoin().get<AppPreferences>()
                }

                override fun getDeviceInfo(): GenerateReportPdfUseCase {
                    return getKoin().get<GenerateReportPdfUseCase>()
                }
            })
    }

}
