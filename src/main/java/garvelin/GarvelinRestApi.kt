/*
 * Sends settlement, purchase and refund requests for a cashless terminal through garvelinService,
 * fulfilling the CashlessPaymentApi contract. Each method first reads the target host for the
 * given cashlessPaymentId from settingManager and stops early when it is missing. It then builds a
 * request body tagged with a TaskType and hands the raw response to GarvelinResponseUtils, which
 * checks or reads the result. No state is kept between calls.
 */
package garvelin

import java.math.BigDecimal
import javax.inject.Inject
import kz.soldanor.trinity.garvelin.internal.data.api.GarvelinService
import kz.soldanor.trinity.garvelin.internal.data.model.GarvelinError
import kz.soldanor.trinity.garvelin.internal.data.model.PaymentBody
import kz.soldanor.trinity.garvelin.internal.data.model.PurchaseData
import kz.soldanor.trinity.garvelin.internal.data.model.RefundBody
import kz.soldanor.trinity.garvelin.internal.data.model.RefundData
import kz.soldanor.trinity.garvelin.internal.data.model.SettleBody
import kz.soldanor.trinity.garvelin.internal.data.model.TaskType
import payment.PaymentDataSource
import payment3.CashlessPaymentApi

class GarvelinRestApi @Inject constructor(
    private val garvelinService: GarvelinService,
    private val settingManager: PaymentDataSource
) : CashlessPaymentApi {

    override suspend fun closeShift(cashlessPaymentId: String) {
        // The value from getRrn is used as the host for every request. Null or empty stops here
        // with GarvelinError.EmptyHost, before any request is sent.
        val host = settingManager.getRrn(cashlessPaymentId)
        if (host.isNullOrEmpty()) {
            throw GarvelinError.EmptyHost
        }
        val settleBody = SettleBody(TaskType.SETTLE)
        val response = garvelinService.settle(host, settleBody)
        // The method returns nothing itself, so whether the shift counts as closed depends on what
        // ensureSettled does with the response.
        GarvelinResponseUtils.ensureSettled(response)
    }

    override suspend fun payment(amount: BigDecimal, cashlessPaymentId: String): String {
        val host = settingManager.getRrn(cashlessPaymentId)
        if (host.isNullOrEmpty()) {
            throw GarvelinError.EmptyHost
        }
        // The BigDecimal amount is sent as the string produced by toTiynString, not as a number.
        val paymentBody = PaymentBody(
            TaskType.PURCHASE,
            PurchaseData(GarvelinResponseUtils.toTiynString(amount))
        )
        val response = garvelinService.payment(host, paymentBody)
        // The caller gets the RRN read out of the purchase response.
        return GarvelinResponseUtils.extractPaymentRrn(response)
    }

    override suspend fun refund(amount: BigDecimal, rrn: String, cashlessPaymentId: String): String {
        val host = settingManager.getRrn(cashlessPaymentId)
        if (host.isNullOrEmpty()) {
            throw GarvelinError.EmptyHost
        }
        // The passed rrn travels with the converted amount inside RefundData.
        val refundBody = RefundBody(
            TaskType.REFUND,
            RefundData(
                GarvelinResponseUtils.toTiynString(amount),
                rrn
            )
        )
        val response = garvelinService.refund(host, refundBody)
        // The refund response is read by its own extractor, extractRefundRrn, not the one used for
        // payments.
        return GarvelinResponseUtils.extractRefundRrn(response)
    }
}
