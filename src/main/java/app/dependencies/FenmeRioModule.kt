/*
 * Registers a factory with CashlessComponentHolder that builds the cashless feature's dependencies
 * from the application and Koin. FenmeRioComponent exposes the application context, two services
 * looked up through Koin, and a FenmeRioSettings store. The store reads a log directory and looks
 * up payments through a use case injected into the enclosing object. Koin must be started before
 * these getters or the store's lookup are used.
 */
package app.dependencies

import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics.LogDirectory
import app.cashless.CashlessComponentHolder
import app.cashless.CashlessDependencies
import app.cashless.CashlessPaymentStore
import app.util.UsbDeviceSource
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import di.definition.Dependencies
import di.definition.Resolvable
import di.definition.TypedDefinition
import java.io.File
import kz.soldanor.trinity.TrinityApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

object FenmeRioModule : KoinComponent {

    /**
     * The lambda receives the typed definition and builds a fresh FenmeRioComponent each time the
     * holder invokes it.
     */
    fun registerComponent(app: TrinityApplication) {
        CashlessComponentHolder.initialize {
            FenmeRioBuilder {
                FenmeRioComponent(
                    application = app,
                    dependencies = it
                )
            }.resolve()
        }
    }

    /**
     * Adapts a plain lambda into a Resolvable by returning it unchanged from getDefinition.
     */
    private class FenmeRioBuilder(
        override val block: (TypedDefinition<CashlessDependencies>) -> CashlessDependencies
    ) : Resolvable<CashlessDependencies>() {

        override fun getDefinition(): (TypedDefinition<CashlessDependencies>) -> CashlessDependencies = block
    }

    private class FenmeRioComponent(
        private val application: TrinityApplication,
        private val dependencies: TypedDefinition<out Dependencies>
    ) : CashlessDependencies {

        override val context: Context
            get() = application.applicationContext

        // Looked up in the root scope on every access.
        override val coroutineScope: UsbDeviceSource
            get() = get()

        override val apiClient: AnalyticsTracker
            get() = get()

        /**
         * Built once when the component is constructed, so each component keeps one store, unlike
         * the getters above that repeat the lookup on every read.
         */
        override val paymentStore: CashlessPaymentStore = createDependency(application)
    }

    private class FenmeRioSettings(
        private val application: TrinityApplication
    ) : CashlessPaymentStore {

        /**
         * Recomputed on each read from LogDirectory with the application context.
         */
        override val cacheFile: File
            get() = LogDirectory.getLogDir(application.applicationContext)

        /**
         * Runs the injected use case with the given id and returns that payment's terminalId; a
         * null payment gives null.
         */
        override suspend fun fetchPaymentStatus(cashlessPaymentId: String): String? {
            val cashlessPayment = settings.execute(
                GetCashlessPaymentUseCase.GetParams(
                    cashlessPaymentId = cashlessPaymentId
                )
            )

            return cashlessPayment?.terminalId
        }
    }

    /**
     * Resolved lazily on first use and shared by every FenmeRioSettings instance.
     */
    private val settings: GetCashlessPaymentUseCase by inject()

    private fun createDependency(app: TrinityApplication): CashlessPaymentStore = FenmeRioSettings(app)
}
