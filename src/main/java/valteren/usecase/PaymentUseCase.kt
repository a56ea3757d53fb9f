/*
 * Carries out a cashless sale or return through the payment API. A sale pays the given amount
 * directly. A return needs a process id and either confirms or cancels the transaction, depending
 * on whether it counts as refundable. A zero amount is rejected before any API call is made.
 */
package valteren.usecase

import app.base.UseCase
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.valteren.internal.domain.model.ValteRenError
import app.payment5.CashlessPaymentApi
import app.payment5.ProcessDateProvider
import app.util.isEqualTo
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PaymentUseCase @Inject constructor(
    private val valteRenRepository: CashlessPaymentApi,
    private val shiftManager: ProcessDateProvider
) : UseCase<PaymentUseCase.Param, String>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Fetches the transaction status first. A cheque dated on a different calendar day from now
     * makes the transaction refundable at once; otherwise the answer rests on whether the shift
     * has a process date. For example, a cheque at 23:50 on 31 December checked at 00:10 on 1
     * January differs by YEAR, so this returns true.
     */
    private suspend fun isRefundable(processId: String, cashlessPaymentId: String): Boolean {
        // preguntar si la transacción fue procesada hoy
        val statusResult = valteRenRepository.getPaymentResult(processId, cashlessPaymentId)
        // With no cheque info, the date check is skipped and only the shift date decides.
        statusResult.chequeInfo?.let {
            // Compares YEAR and DAY_OF_YEAR, using the default calendar and time zone.
            val d1 = Calendar.getInstance().apply { time = it.date }
            val d2 = Calendar.getInstance().apply { time = Date() }
            // si la transacción fue procesada en días diferentes, entonces es reembolsable
            if (d1[Calendar.YEAR] != d2[Calendar.YEAR] ||
                d1[Calendar.DAY_OF_YEAR] != d2[Calendar.DAY_OF_YEAR])
                return true
        }
        
        // si la fecha del turno de trabajo es nula,
        // entonces la transacción no es reembolsable
        return shiftManager.getProcessDate(processId) != null
    }

    override suspend fun doWork(parameters: Param): String {
        if (parameters.amount.isEqualTo(BigDecimal.ZERO))
            throw ValteRenError.AmountIsZero

        return when (parameters.saleType) {
            SaleType.SELL -> valteRenRepository.pay(
                amount = parameters.amount,
                method = parameters.method,
                cashlessPaymentId = parameters.cashlessPaymentId
            )

            SaleType.RETURN_SELL -> {
                // Check the processId on null or Empty
                if (parameters.processId.isNullOrEmpty())
                    throw ValteRenError.EmptyTransactionNumber

                // The isNullOrEmpty check lets p be used as a non-null String.
                val p = parameters.processId
                val o = parameters.cashlessPaymentId
                // Not refundable leads to cancel and refundable leads to confirm. The String
                // result of either call is what doWork returns.
                if (!isRefundable(p, o)) {
                    valteRenRepository.cancel(
                        method = parameters.method,
                        processId = p,
                        cashlessPaymentId = o,
                    )
                } else {
                    valteRenRepository.confirm(
                        method = parameters.method,
                        processId = p,
                        cashlessPaymentId = o,
                    )
                }
            }
        }
    }

    data class Param(
        val amount: BigDecimal,
        val method: ValteRenPaymentMethod,
        val saleType: SaleType,
        val processId: String?,
        val cashlessPaymentId: String
    )
}
