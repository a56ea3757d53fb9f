/*
 * Registers a cashier through CashierRegistration on the IO dispatcher and returns the resulting
 * AccessToken, passing Param's url and cashier through unchanged.
 */
package app.settings3

import app.base.UseCase
import app.cashless2.CashierRegistration
import app.common.AccessToken
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.settings.model.SettingsError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RegisterCashierUseCase(
    private val pridaVoManager: CashierRegistration,
) : UseCase<RegisterCashierUseCase.Param, AccessToken>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    data class Param(
        val url: String,
        val cashier: String,
    )

    override suspend fun doWork(parameters: Param): AccessToken {
        return try {
            pridaVoManager.register(
                url = parameters.url,
                cashier = parameters.cashier,
            )
        } catch (e: Throwable) {
            // BaseError failures are rethrown as they are; any other Throwable is replaced by
            // CouldNotRegisterCashier, and the original exception is not attached.
            throw if (e is BaseError) e else SettingsError.CouldNotRegisterCashier
        }
    }
}
