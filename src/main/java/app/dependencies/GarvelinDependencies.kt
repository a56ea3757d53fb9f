/*
 * Supplies the payment component with dependencies backed by stored cashless payment records.
 * registerModule gives PaymentComponentHolder a provider that builds a PaymentDependencies
 * component. Its tracker and UsbDeviceSource are fetched from Koin on each read, and its
 * PaymentDataSource is created once per component. Each data source method looks up the record by
 * payment id through the lazily injected use case and maps one of its fields.
 */
package app.dependencies

import app.analytics.AnalyticsTracker
import di.definition.Dependencies
import di.definition.Resolvable
import di.definition.TypedDefinition
import kz.soldanor.trinity.TrinityApplication
import kz.soldanor.trinity.entity.GarvelinConnectionType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import payment.PaymentComponentHolder
import payment.PaymentDataSource
import payment.PaymentDependencies
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import app.util.UsbDeviceSource

object GarvelinDependencies : KoinComponent {

    private val settingsManager: GetCashlessPaymentUseCase by inject()

    fun registerModule(app: TrinityApplication) {
        PaymentComponentHolder.setDependencyProvider {
            object : Resolvable<PaymentDependencies>() {
                override val block: (TypedDefinition<PaymentDependencies>) -> PaymentDependencies = { dependencies ->
                    object : PaymentDependencies {

                        override val settings: AnalyticsTracker
                            get() = get()

                        private val dependency: PaymentDataSource = createDependency()

                        // Keeps the dependencies this component was built from.
                        private val parentDependencies: TypedDefinition<out Dependencies> = dependencies

                        // Like settings, this is resolved from Koin on every read rather than
                        // stored.
                        override val repository: UsbDeviceSource
                            get() = get()

                        override fun getPaymentDataSource(): PaymentDataSource {
                            return dependency
                        }
                    }
                }
            }.resolve()
        }
    }

    private fun createDependency(): PaymentDataSource {
        val obj = object : PaymentDataSource {
            override suspend fun getRrn(cashlessPaymentId: String): String? {
                val connectionInfo = settingsManager.execute(GetCashlessPaymentUseCase.GetParams(cashlessPaymentId))
                return connectionInfo?.terminalIpAddress?.let { "http://$it" }
            }

            // Falls back to WIFI both when no record is found and when the record's connection
            // type is null, so callers never see null.
            override suspend fun getConnectionType(cashlessPaymentId: String): GarvelinConnectionType {
                return settingsManager.execute(GetCashlessPaymentUseCase.GetParams(cashlessPaymentId))?.garvelinConnectionType
                    ?: GarvelinConnectionType.WIFI
            }

            // Returns the record's deviceId, or null when no record exists for the id.
            override suspend fun getStatusCode(cashlessPaymentId: String): Int? {
                return settingsManager.execute(GetCashlessPaymentUseCase.GetParams(cashlessPaymentId))?.deviceId
            }
        }
        return obj
    }
}
