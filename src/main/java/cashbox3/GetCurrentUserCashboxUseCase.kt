/*
 * Looks up the current user's cashbox once: it reads the preferences value used as the cashbox id
 * and asks the local repository for that cashbox.
 */
package cashbox3

import app.base.UseCase
import cashbox2.CashboxRepository
import app.common.Cashbox
import app.util.UserPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetCurrentUserCashboxUseCase(
    /**
     * Локальный шлюз для доступа к данным о кассах
     */
    private val cashboxLocalGateway: CashboxRepository,
    /**
     * Настройки приложения для пользователя
     */
    private val preferences: UserPreferences
) : UseCase<Unit, Cashbox?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): Cashbox? {
        // With no stored value the repository is not queried and null is returned, which
        // GetCurrentCashboxIdUseCase and XReportUseCase treat as no cashbox.
        val id = preferences.accessToken ?: return null
        return cashboxLocalGateway.findById(id)
    }
}
