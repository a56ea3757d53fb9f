/*
 * Exposes the repository's devices flow, typed as Organization, as a use case that takes no
 * parameters. Emissions pass through without mapping.
 */
package app.organization.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.base.SyncUseCase
import app.common.Organization
import app.resources.OutletFlows

class GetOrganizationSettings @Inject constructor(
    private val organizationRepository: OutletFlows
) : SyncUseCase<Unit, Flow<Organization>>() {

    override fun createFlow(parameters: Unit): Flow<Organization> {
        return organizationRepository.devices
    }
}
