/*
 * Exposes the repository's warehouses flow, typed as lists of CashlessPayment, as a use case that
 * takes no parameters. Each emitted list passes through unchanged.
 */
package app.organization.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.base.SyncUseCase
import app.common.CashlessPayment
import app.resources.OutletFlows

class GetOrganizations @Inject constructor(
    private val organizationRepository: OutletFlows
) : SyncUseCase<Unit, Flow<List<CashlessPayment>>>() {

    override fun createFlow(parameters: Unit): Flow<List<CashlessPayment>> {
        return organizationRepository.warehouses
    }
}
