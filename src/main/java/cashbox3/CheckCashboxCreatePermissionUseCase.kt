/*
 * Answers the cashbox create-permission check synchronously, with no input, by returning the
 * isOpen result of the shared cashbox state.
 */
package cashbox3

import app.base.SyncUseCase
import cashbox2.CashboxState

/**
 * Юзкейс проверки права создания кассы
 */
class CheckCashboxCreatePermissionUseCase(
    private val cashboxPermissionGateway: CashboxState
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return cashboxPermissionGateway.isOpen()
    }
}
