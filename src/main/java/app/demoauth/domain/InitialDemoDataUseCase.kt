/*
 * Checks that a user's organization is ready for work. It loads initial data for the organization,
 * then requires active outlets, a cashbox among them and a warehouse among them. The checks run in
 * that order, and each missing piece throws its own error, so the first failure skips the
 * remaining checks.
 */
package app.demoauth.domain

import app.base.UseCase
import app.common.OutletStatus
import app.common.User
import auth.usecase.LoadInitialDataUseCase
import cashbox3.CheckCashboxesInOutletsUseCase
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import outlet2.GetOutletsUseCase
import warehouse.usecase.CheckOutletsStatusUseCase

class InitialDemoDataUseCase(
    private val loadInitialDataUseCase: LoadInitialDataUseCase,
    private val getOutletsByOrganizationUseCase: GetOutletsUseCase,
    private val existsCashboxByOutletsUseCase: CheckCashboxesInOutletsUseCase,
    private val existsWarehouseByOutletsUseCase: CheckOutletsStatusUseCase
) : UseCase<InitialDemoDataUseCase.Param, Unit>() {
    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) {
        val organization = parameters.user.organization ?: throw AuthError.OrganizationNotFound

        // Initial data is loaded before any outlet query, even if a later check fails.
        loadInitialDataUseCase.invoke(LoadInitialDataUseCase.Param(organization.id))

        val outlets = getOutletsByOrganizationUseCase.invoke(
            GetOutletsUseCase.Param(organization.id, OutletStatus.ACTIVE)
        )

        val outletIds = outlets.map { it.id }

        // An empty list throws OutletNotFound, so the cashbox and warehouse checks never receive
        // an empty id list.
        if (outlets.isEmpty()) throw BaseError.OutletNotFound

        // One boolean answers for all outlets together, not for each one.
        val hasActiveCashbox = existsCashboxByOutletsUseCase.invoke(CheckCashboxesInOutletsUseCase.Param(outletIds))
        if (!hasActiveCashbox) {
            throw AuthError.CashboxNotFound
        }

        val hasWarehouses = existsWarehouseByOutletsUseCase.invoke(
            CheckOutletsStatusUseCase.Param(outletIds)
        )
        // This is reached only after the cashbox check has passed.
        if (!hasWarehouses) {
            throw BaseError.WarehouseNotFound
        }
    }

    data class Param(val user: User)
}
