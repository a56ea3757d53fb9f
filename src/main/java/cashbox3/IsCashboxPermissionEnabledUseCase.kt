/*
 * Answers synchronously, with no input, whether cashbox management is enabled, by returning the
 * isEnabled result of the shared cashbox state.
 */
package cashbox3

import app.base.SyncUseCase
import cashbox2.CashboxState

/**
 * Юзкейс проверки активности функции управления кассой
 */
class IsCashboxPermissionEnabledUseCase(
    private val cashboxPermissionGateway: CashboxState
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return cashboxPermissionGateway.isEnabled()
    }
}
