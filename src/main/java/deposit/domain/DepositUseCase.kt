/*
 * Records a cash deposit by adding the amount to a stored cashbox's local sum and its incoming
 * total.
 */
package deposit.domain

import app.analytics.AnalyticsTracker
import app.base.UseCase
import app.util.AppPreferences
import cashbox2.CashboxRepository
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.auth.AuthError

class DepositUseCase(
    private val preferences: AppPreferences,
    private val cashboxLocalGateway: CashboxRepository,
    private val analytics: AnalyticsTracker
) : UseCase<DepositUseCase.Params, Unit>() {
    /**
     * Runs on the IO dispatcher because it reads and writes through the repository.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Params) {
        // The analytics event is sent before any lookup, so it fires even when the call then
        // throws or finds nothing.
        analytics.trackEvent("use_case_deposit")
        val amount = parameters.amount.toDouble()
        // Uses the passed cashboxId first, then the preferences accessToken; if both are null it
        // throws AuthError.CashboxNotFound.
        val cashboxId = parameters.cashboxId ?: preferences.accessToken ?: throw AuthError.CashboxNotFound
        val cashbox = cashboxLocalGateway.findById(cashboxId)
        // An unknown cashbox is silently skipped; otherwise, for localSum 100, coming 40 and
        // amount 25, it stores 125 and 65.
        cashbox?.let {
            cashboxLocalGateway.update(it.copy(
                localSum = it.localSum + amount,
                coming = it.coming + amount,
            ))
        }
    }

    data class Params(
        val amount: BigDecimal,
        val cashboxId: String? = null
    )
}
