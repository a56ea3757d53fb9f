package withdraw.domain

import app.analytics.AnalyticsTracker
import app.base.UseCase
import app.closeshift.CashDifference
import app.util.AppPreferences
import cashbox2.CashboxRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.auth.AuthError

/**
 * Изъятие наличных: the counterpart of DepositUseCase. The amount is taken off the local sum and
 * added to consumption of the current cashbox.
 */
class WithdrawUseCase(
    private val preferences: AppPreferences,
    private val cashboxLocalGateway: CashboxRepository,
    private val analytics: AnalyticsTracker
) : UseCase<CashDifference, Unit>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: CashDifference) {
        analytics.trackEvent("use_case_withdraw")
        // The cashbox is found the same way DepositUseCase finds it.
        val cashboxId = preferences.accessToken ?: throw AuthError.CashboxNotFound
        val cashbox = cashboxLocalGateway.findById(cashboxId)
        // An unknown id leaves everything unchanged and raises no error.
        cashbox?.let {
            cashboxLocalGateway.update(it.copy(
                localSum = it.localSum - parameters.value,
                consumption = it.consumption + parameters.value,
            ))
        }
    }
}
