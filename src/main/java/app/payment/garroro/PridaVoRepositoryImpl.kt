/*
 * Implements GarroroPaymentRepository by forwarding each call to a CashlessPaymentGateway and
 * converting types with the mapper objects. Tokens and statuses are mapped from gateway responses,
 * payment methods become codes and amounts become Int. Payment and refund pass the gateway's
 * string result straight back.
 */
package app.payment.garroro

import app.common.AccessToken
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import app.status.Status
import java.math.BigDecimal
import javax.inject.Inject
import garroro.payment2.CashlessPaymentGateway
import mapper3.AuthTokensMapper
import mapper3.PaymentMethodMapper
import mapper3.StatusMapper

internal class PridaVoRepositoryImpl @Inject constructor(
    private val pridaVoRemoteDataSource: CashlessPaymentGateway
) : GarroroPaymentRepository {

    /**
     * BigDecimal.toInt discards the fraction, so 150.75 becomes 150, and values outside the Int
     * range keep only their low 32 bits rather than being clamped.
     */
    private fun toIntAmount(value: BigDecimal): Int = value.toInt()

    override suspend fun refreshToken(cashlessPaymentId: String, refreshToken: String): AccessToken {
        return AuthTokensMapper.toTokens(pridaVoRemoteDataSource.refreshPaymentToken(cashlessPaymentId, refreshToken))
    }

    override suspend fun getStatus(cashlessPaymentId: String, processId: String): Status {
        return StatusMapper.toStatusResult(
            pridaVoRemoteDataSource.status(cashlessPaymentId, processId)
        )
    }

    override suspend fun payment(
        cashlessPaymentId: String,
        amount: BigDecimal,
        paymentMethod: GarroroPaymentMethod
    ): String {
        return pridaVoRemoteDataSource.payment(cashlessPaymentId, toIntAmount(amount), PaymentMethodMapper.toCode(paymentMethod))
    }

    override suspend fun refund(
        cashlessPaymentId: String,
        amount: BigDecimal,
        transactionId: String,
        paymentMethod: GarroroPaymentMethod
    ): String {
        // The gateway takes the method code before the transaction id, the reverse of this
        // method's parameter order.
        return pridaVoRemoteDataSource.refund(
            cashlessPaymentId,
            toIntAmount(amount),
            PaymentMethodMapper.toCode(paymentMethod),
            transactionId
        )
    }

    override suspend fun register(
        url: String,
        name: String
    ): AccessToken {
        return AuthTokensMapper.toTokens(pridaVoRemoteDataSource.register(url, name))
    }
}
