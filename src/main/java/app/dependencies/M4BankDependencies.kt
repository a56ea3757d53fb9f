/*
 * Connects the soft POS feature to the app's Koin container. register gives PelneLinFeature.init a
 * block that resolves a definition, and that definition's factory builds M4BankComponent. The
 * component reads analytics, Retrofit and device info from Koin on every access and takes the
 * context from the application. It also creates two helpers once, and both use this object's
 * lazily resolved use case and state. The setting provider looks up cashless payment settings by
 * id, and the lifecycle handler resets the debt search state, so Koin must be started before
 * either helper is first used.
 */
package app.dependencies

import android.content.Context
import app.analytics.AnalyticsTracker
import app.debt.search.DebtSearchState
import app.debt.search.NetworkContract
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import di.definition.Dependencies
import di.definition.Resolvable
import di.definition.TypedDefinition
import kz.soldanor.trinity.TrinityApplication
import kz.soldanor.trinity.entity.M4BankConnectionType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit
import pelnelin.LifecycleHandler
import pelnelin.PaymentRepository
import pelnelin.PelneLinDependencies
import pelnelin.PelneLinFeature

object M4BankDependencies : KoinComponent {
    /**
     * Each Lazy resolves from Koin on first access and then keeps that instance for the life of
     * the object; the getters below unwrap it.
     */
    private val settingRepositoryLazy: Lazy<GetCashlessPaymentUseCase> = lazy { get() }
    private val userServiceLazy: Lazy<DebtSearchState> = lazy { get() }

    private val settingRepository: GetCashlessPaymentUseCase
        get() = settingRepositoryLazy.value

    private val userService: DebtSearchState
        get() = userServiceLazy.value

    fun register(app: TrinityApplication) {
        PelneLinFeature.init {
            // The factory gets the typed definition and captures app, so the component can later
            // hand out the application context.
            PelneLinDefinition { dependencies -> M4BankComponent(dependencies, app) }.resolve()
        }
    }

    // Holds the factory that builds the soft POS component from its definition.
    class PelneLinDefinition(
            override val block: (TypedDefinition<PelneLinDependencies>) -> PelneLinDependencies
    ) : Resolvable<PelneLinDependencies>()

    private fun createLifecycleHandler(): LifecycleHandler = M4BankLifecycleHandler()

    private class M4BankComponent(
            dependencies: TypedDefinition<PelneLinDependencies>,
            private val app: TrinityApplication
    ) : PelneLinDependencies {
        /**
         * Resolved from Koin on every read and not cached here, so a changed Koin binding shows up
         * on the next access.
         */
        override val analytics: AnalyticsTracker
            get() = get()

        override val paymentRepository: PaymentRepository
            get() = settingsProvider

        override val storage: LifecycleHandler
            get() = lifecycleHandler

        override val deviceInfo: NetworkContract
            get() = get()

        override val retrofit: Retrofit
            get() = get()

        override val context: Context
            get() = app.applicationContext

        /**
         * Created once per component, so paymentRepository and storage return the same instance on
         * every read.
         */
        private val settingsProvider: PaymentRepository = createSettingProvider()
        private val lifecycleHandler: LifecycleHandler = createLifecycleHandler()
        private val dependencies: TypedDefinition<out Dependencies> = dependencies
    }

    private fun createSettingProvider(): PaymentRepository = M4BankSettingProvider()

    private class M4BankLifecycleHandler : LifecycleHandler {
        override fun reset() {
            userService.reset()
        }
    }

    private class M4BankSettingProvider : PaymentRepository {
        override suspend fun getReceiptNumber(cashlessPaymentId: String): String? {
            val setting =
                    settingRepository.execute(
                            GetCashlessPaymentUseCase.GetParams(cashlessPaymentId)
                    )
            return setting?.terminalIpAddress?.let { "http://$it" }
        }

        override suspend fun getConnectionType(cashlessPaymentId: String): M4BankConnectionType {
            val setting =
                    settingRepository.execute(
                            GetCashlessPaymentUseCase.GetParams(cashlessPaymentId)
                    )
            // Falls back to defaultValue when there is no setting or no stored connection type.
            return setting?.m4BankConnectionType ?: M4BankConnectionType.defaultValue
        }
    }
}
