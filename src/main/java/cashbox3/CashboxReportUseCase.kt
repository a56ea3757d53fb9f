/*
 * Implements the UseCase contract for a withdrawal report: doWork passes Param's cashbox number
 * and auto-withdraw flag to the remote gateway and returns its Report.
 */
package cashbox3

import app.base.UseCase
import cashbox2.CashboxOperations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.entity.Report

class CashboxReportUseCase(
    private val cashboxRemoteGateway: CashboxOperations
) : UseCase<CashboxReportUseCase.Param, Report>() {

    data class Param(val cashboxUniqueNumber: String, val isAutoWithdraw: Boolean)

    /**
     * The gateway call is remote I/O, so it runs on the IO dispatcher.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): Report {
        return cashboxRemoteGateway.createWithdrawalReport(
            parameters.cashboxUniqueNumber,
            parameters.isAutoWithdraw
        )
    }
}
