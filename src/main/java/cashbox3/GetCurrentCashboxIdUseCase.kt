/*
 * Gives the id of the current user's cashbox only when its type is SALE, by running
 * GetCurrentUserCashboxUseCase and filtering its result.
 */
package cashbox3

import app.base.UseCase
import kz.soldanor.trinity.entity.CashboxType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetCurrentCashboxIdUseCase(private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase) : UseCase<Unit, String?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): String? {
        // takeIf yields null for any other type, so a WAREHOUSE cashbox and a missing cashbox both
        // give null.
        return getCurrentUserCashboxUseCase.invoke(parameters)?.takeIf {
            it.type == CashboxType.SALE
        }?.id
    }
}
