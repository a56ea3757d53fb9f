package app.organization.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.base.SyncUseCase
import app.common.OutletCashbox
import app.resources.OutletFlows

class GetOrganizations @Inject constructor(
    private val organizationRepository: OutletFlows
) : SyncUseCase<Unit, Flow<List<OutletCashbox>>>() {

    override fun createFlow(parameters: Unit): Flow<List<OutletCashbox>> {
        // Hands back the repository's warehouses flow unchanged; the Unit parameter is never read.
        return organizationRepository.warehouses
    }
}
