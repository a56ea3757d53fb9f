/*
 * Passes each cashless payment operation to one of two CashlessPaymentApi gateways, one for USB
 * and one for Wi-Fi. The choice is made again on every call by reading the connection type stored
 * for the payment id. Each call forwards its arguments unchanged to the chosen gateway.
 */
package garvelin.repository

import kz.soldanor.trinity.entity.GarvelinConnectionType
import payment.PaymentService2
import payment.PaymentDataSource
import payment3.CashlessPaymentApi
import java.math.BigDecimal
import javax.inject.Inject

class GarvelinRepositoryImpl @Inject constructor(
    private val settingManager: PaymentDataSource,
    private val garvelinWifiRemoteGateway: CashlessPaymentApi,
    private val garvelinUsbRemoteGateway: CashlessPaymentApi,
) : PaymentService2 {

    // Picks the gateway matching the connection type configured for this payment
    private suspend fun getRemoteGateway(cashlessPaymentId: String) =
        when (settingManager.getConnectionType(cashlessPaymentId)) {
            // The setting is read on each call, so changing the stored connection type affects the
            // next operation.
            GarvelinConnectionType.USB -> garvelinUsbRemoteGateway
            GarvelinConnectionType.WIFI -> garvelinWifiRemoteGateway
        }

    override suspend fun closeShift(cashlessPaymentId: String) =
        getRemoteGateway(cashlessPaymentId).closeShift(cashlessPaymentId)

    override suspend fun payment(amount: BigDecimal, cashlessPaymentId: String) =
        getRemoteGateway(cashlessPaymentId).payment(amount, cashlessPaymentId)

    /**
     * The rrn value is forwarded untouched, and the gateway is still chosen by cashlessPaymentId.
     */
    override suspend fun refund(amount: BigDecimal, rrn: String, cashlessPaymentId: String) =
        getRemoteGateway(cashlessPaymentId).refund(amount, rrn, cashlessPaymentId)
}
