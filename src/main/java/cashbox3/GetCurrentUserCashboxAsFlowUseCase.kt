/*
 * Follows the device number stored in user preferences and maps each value to the local
 * repository's flow of the cashbox with that id.
 */
package cashbox3

import app.base.SyncUseCase
import cashbox2.CashboxRepository
import app.common.Cashbox
import app.util.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class GetCurrentUserCashboxAsFlowUseCase(
    /**
     * Шлюз доступа к данным на устройстве
     */
    private val cashboxLocalGateway: CashboxRepository,
    /**
     * Настройки приложения для пользователя
     */
    private val preferences: UserPreferences
) : SyncUseCase<Unit, Flow<Cashbox?>>() {

    override fun doWork(parameters: Unit): Flow<Cashbox?> {
        // flatMapLatest drops the previous cashbox flow whenever a new device number arrives; a
        // null number switches to a single null, so collectors get null instead of the previous
        // cashbox.
        return preferences.observeDeviceNumber().flatMapLatest {
            cashboxLocalGateway.observeById(id = it ?: return@flatMapLatest flowOf(null))
        }
    }
}
