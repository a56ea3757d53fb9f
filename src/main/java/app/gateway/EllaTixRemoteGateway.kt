package app.gateway

import app.common.EllaTixPaymentTransaction
import kz.soldanor.trinity.entity.EllaTixType
import java.math.BigDecimal

/**
 * EllaTix SoftPOS calls that go over the network: payments through another device running the
 * proxy server (cashlessPaymentId selects the stored host), and the token from the backend.
 */
interface EllaTixRemoteGateway {

    suspend fun closeShift(pelneLinType: EllaTixType, cashlessPaymentId: String)

    suspend fun payment(
        pelneLinType: EllaTixType,
        amount: BigDecimal,
        cashlessPaymentId: String
    ): EllaTixPaymentTransaction

    suspend fun refund(
        pelneLinType: EllaTixType,
        amount: BigDecimal,
        operationDay: String,
        transactionNumber: String,
        terminalId: String,
        cashlessPaymentId: String
    ): EllaTixPaymentTransaction

    suspend fun getToken(pelneLinType: EllaTixType): String
}
