/*
 * Exposes the repository's cashboxes flow as a use case that takes no parameters. Each emission is
 * passed on unchanged.
 */
package app.organization.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.base.SyncUseCase
import app.common.Cashbox
import app.resources.OutletFlows

class GetOrganizationInfo @Inject constructor(
    private val organizationRepository: OutletFlows
) : SyncUseCase<Unit, Flow<Cashbox>>() {

    override fun createFlow(parameters: Unit): Flow<Cashbox> {
        return organizationRepository.cashboxes
    }
}
