/*
 * Loads one cashless payment by id on Dispatchers.IO and never returns null.
 */
package cashlesspayment.usecase

import app.base.UseCase
import app.common.CashlessPayment
import cashless.payment.CashlessPaymentRepository
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kotlinx.coroutines.CoroutineDispatcher

class GetCashlessPaymentUseCase(
    private val cashlessPaymentLocalGateway: CashlessPaymentRepository,
) : UseCase<GetCashlessPaymentUseCase.GetParams, CashlessPayment>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The result type is non-null, so handling of a missing id rests with getById.
     */
    override suspend fun execute(parameters: GetParams): CashlessPayment {
        // A null from getById becomes BaseError.CashlessPaymentNotFound, so callers get a failure
        // instead of an empty result.
        return cashlessPaymentLocalGateway.getById(parameters.cashlessPaymentId) ?: throw BaseError.CashlessPaymentNotFound
    }

    /**
     * The id is passed to the repository unchanged. An empty id goes through the same lookup.
     */
    data class GetParams(val cashlessPaymentId: String)
}
