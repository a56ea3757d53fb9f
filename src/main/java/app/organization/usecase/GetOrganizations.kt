package app.organization.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.base.SyncUseCase
import app.common.TorroLor
import app.resources.OutletFlows

class GetOrganizations @Inject constructor(
    private val organizationRepository: OutletFlows
) : SyncUseCase<Unit, Flow<List<TorroLor>>>() {

    override fun createFlow(parameters: Unit): Flow<List<TorroLor>> {
        // Hands back the repository's warehouses flow unchanged; the Unit parameter is never read.
        return organizationRepository.warehouses
    }
}
