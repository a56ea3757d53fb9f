/*
 * Gives the outlet feature flows of the current user's cashbox, organization, outlet and cashless
 * payment types, each built from a Koin-resolved use case. register gives OutletFeature.init a
 * block that resolves a definition, and that definition's factory builds OrganizationComponent.
 * The component's flows property returns one OrganizationRepositoryImpl, created when the
 * component is built. Each flow getter calls its use case with Unit on every read, so each access
 * returns a fresh flow rather than a shared one.
 */
package app.dependencies

import androidx.lifecycle.asFlow
import app.common.Cashbox
import app.common.CashlessPayment
import app.common.Organization
import app.common.Outlet
import app.resources.OutletComponent
import app.resources.OutletFeature
import app.resources.OutletFlows
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import cashlesspayment.usecase.ObserveCashlessPaymentTypes
import user.GetCurrentUserAsFlowUseCase
import di.definition.Dependencies
import di.definition.Resolvable
import di.definition.TypedDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kz.soldanor.trinity.TrinityApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import outlet2.GetCurrentUserOutletAsFlowUseCase

object OrganizationDependencies : KoinComponent {
    /**
     * All four use cases are resolved lazily on first use, so Koin must be running before any flow
     * is read.
     */
    private val organizationServiceLazy: Lazy<GetCurrentUserAsFlowUseCase> = lazy { get() }
    private val organizationApiLazy: Lazy<GetCurrentUserOutletAsFlowUseCase> = lazy { get() }
    private val organizationSyncLazy: Lazy<GetCurrentUserCashboxAsFlowUseCase> = lazy { get() }
    private val organizationSettingsLazy:
            Lazy<ObserveCashlessPaymentTypes> =
            lazy { get() }

    private val organizationService: GetCurrentUserAsFlowUseCase
        get() = organizationServiceLazy.value

    private val organizationApi: GetCurrentUserOutletAsFlowUseCase
        get() = organizationApiLazy.value

    private val organizationSync: GetCurrentUserCashboxAsFlowUseCase
        get() = organizationSyncLazy.value

    private val organizationSettings: ObserveCashlessPaymentTypes
        get() = organizationSettingsLazy.value

    fun register(app: TrinityApplication) {
        OutletFeature.init {
            OrganizationDefinition { dependencies -> OrganizationComponent(dependencies) }.resolve()
        }
    }

    // Holds the factory that builds the outlet component from its definition.
    class OrganizationDefinition(
            override val block: (TypedDefinition<OutletComponent>) -> OutletComponent
    ) : Resolvable<OutletComponent>()

    private fun createOrganizationRepository(): OutletFlows {
        return OrganizationRepositoryImpl()
    }

    private class OrganizationComponent(dependencies: TypedDefinition<OutletComponent>) :
        OutletComponent {
        override val flows: OutletFlows
            get() = organizationRepository

        /**
         * Created once, so every read of flows returns the same repository object.
         */
        private val organizationRepository: OutletFlows = createOrganizationRepository()
        private val dependencies: TypedDefinition<out Dependencies> = dependencies
    }

    private class OrganizationRepositoryImpl :
        OutletFlows {
        override val cashboxes: Flow<Cashbox>
            get() = organizationSync(Unit).filterNotNull()

        override val devices: Flow<Organization>
            get() = organizationService(Unit).asFlow().mapLatest { it?.organization }.filterNotNull()

        override val outlets: Flow<Outlet>
            get() = organizationApi(Unit)

        override val warehouses: Flow<List<CashlessPayment>>
            get() = organizationSettings(Unit)
    }
}
