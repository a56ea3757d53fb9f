/*
 * Answers the cashbox view-permission check synchronously, with no input, by returning the
 * isSuspended result of the shared cashbox state.
 */
package cashbox3

import app.base.SyncUseCase
import cashbox2.CashboxState

/**
 * Юзкейс проверки права просмотра данных кассы
 */
class CheckCashboxViewPermissionUseCase(
    private val cashboxPermissionGateway: CashboxState
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return cashboxPermissionGateway.isSuspended()
    }
}
