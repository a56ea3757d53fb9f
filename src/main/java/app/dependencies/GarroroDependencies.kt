/*
 * Connects the cashless feature to stored cashless payment records. registerModule gives
 * CashlessFeature a factory for a CashlessDependencies component. That component's single
 * CashlessPaymentApi, made by createDependency, reads a record by payment id through the get use
 * case. On confirmation it writes an updated copy through the save use case.
 */
package app.dependencies

import app.analytics.AnalyticsTracker
import app.cashless2.CashlessDependencies
import app.cashless2.CashlessFeature
import app.cashless2.CashlessPaymentApi
import app.common.AccessToken
import app.common.PridaVoSettings
import di.definition.Dependencies
import di.definition.Resolvable
import di.definition.TypedDefinition
import kz.soldanor.trinity.TrinityApplication
import kz.soldanor.trinity.common.model.BaseError
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import cashlesspayment.usecase.SaveCashlessPaymentUseCase

object GarroroDependencies : KoinComponent {

    /**
     * Both use cases are injected lazily from Koin, so they are resolved on first use, and Koin
     * must be started before then.
     */
    private val settingsManager: GetCashlessPaymentUseCase by inject()

    private val secondaryManager: SaveCashlessPaymentUseCase by inject()

    fun registerModule(app: TrinityApplication) {
        // CashlessFeature decides when this factory runs; each run builds a fresh Resolvable and
        // returns what resolve() yields.
        CashlessFeature.setDependencyFactory {
            object : Resolvable<CashlessDependencies>() {
                override val block: (TypedDefinition<CashlessDependencies>) -> CashlessDependencies = { dependencies ->
                    object : CashlessDependencies {

                        // No backing field: each read asks Koin for an AnalyticsTracker anew.
                        override val paymentClient: AnalyticsTracker
                            get() = get()

                        // Built once per component, so every getCashlessPayments call on that
                        // component returns this same API object.
                        private val dependency: CashlessPaymentApi = createDependency()

                        // Keeps the dependencies this component was built from.
                        private val parentDependencies: TypedDefinition<out Dependencies> = dependencies

                        override fun getCashlessPayments(): CashlessPaymentApi {
                            return dependency
                        }
                    }
                }
            }.resolve()
        }
    }

    private fun createDependency(): CashlessPaymentApi {
        val obj = object : CashlessPaymentApi {
            // Null when no record exists for the id; otherwise only the terminal address and
            // cashier are carried over.
            override suspend fun getPaymentStatus(cashlessPaymentId: String): PridaVoSettings? {
                val connectionInfo = settingsManager.execute(GetCashlessPaymentUseCase.GetParams(cashlessPaymentId))
                return connectionInfo?.let {
                    PridaVoSettings(it.terminalIpAddress, it.cashier)
                }
            }
            override suspend fun getAccessToken(cashlessPaymentId: String): AccessToken? {
                return settingsManager.execute(GetCashlessPaymentUseCase.GetParams(cashlessPaymentId))?.accessToken
            }

            // Fails with CashlessPaymentNotFound before saving anything when the id is unknown;
            // otherwise saves the stored record with only its access token replaced.
            override suspend fun confirmPayment(cashlessPaymentId: String, accessToken: AccessToken) {
                val info = settingsManager.execute(GetCashlessPaymentUseCase.GetParams(cashlessPaymentId))
                    ?: throw BaseError.CashlessPaymentNotFound
                secondaryManager.execute(info.copy(accessToken = accessToken))
            }
        }
        return obj
    }
}
