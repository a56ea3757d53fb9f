/*
 * Requests a shift report for the current user's cashbox from the remote cashbox operations, after
 * two guard steps that can stop the call early.
 */
package cashbox3

import app.base.UseCase
import cashbox2.CashboxOperations
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.entity.Report
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class XReportUseCase(
    private val cashboxRemoteGateway: CashboxOperations,
    private val isCanEditCashboxUseCase: CheckCashboxEditPermissionUseCase,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase
) : UseCase<Unit, Report>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Order matters: without edit permission it throws NoLicensePermissions before any lookup,
     * then a null current cashbox throws CashboxNotFound, and only then is the cashbox's
     * uniqueNumber sent.
     */
    override suspend fun execute(parameters: Unit): Report {
        if (!isCanEditCashboxUseCase(parameters)) throw BaseError.NoLicensePermissions
        val cashbox = getCurrentUserCashboxUseCase(parameters) ?: throw BaseError.CashboxNotFound
        return cashboxRemoteGateway.createShiftReport(cashbox.uniqueNumber)
    }
}
