/*
 * Exposes the repository's outlets flow as a use case that takes no parameters. Emissions pass
 * through without any mapping or filtering.
 */
package app.organization.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.base.SyncUseCase
import app.common.Outlet
import app.resources.OutletFlows

class GetOrganizationDetails @Inject constructor(
    private val organizationRepository: OutletFlows
) : SyncUseCase<Unit, Flow<Outlet>>() {

    override fun createFlow(parameters: Unit): Flow<Outlet> {
        return organizationRepository.outlets
    }
}
