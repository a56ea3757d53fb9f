/*
 * Answers the cashbox edit-permission check synchronously, with no input, by returning the
 * isLocked result of the shared cashbox state; XReportUseCase relies on it.
 */
package cashbox3

import app.base.SyncUseCase
import cashbox2.CashboxState

/**
 * Юзкейс проверки права редактирования кассы
 */
class CheckCashboxEditPermissionUseCase(
    private val cashboxPermissionGateway: CashboxState
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return cashboxPermissionGateway.isLocked()
    }
}
