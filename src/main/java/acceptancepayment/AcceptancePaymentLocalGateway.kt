/*
 * Declares local storage for acceptance payments: saving a payment, and reading an acceptance's
 * paid amount once or as a stream.
 */
package acceptancepayment

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow

import payment.acceptance.AcceptancePayment

interface AcceptancePaymentLocalGateway {

    suspend fun saveAcceptancePayment(acceptancePayment: AcceptancePayment)

    fun observeAcceptanceAmount(acceptanceId: String): Flow<BigDecimal>

    suspend fun fetchAcceptanceAmount(acceptanceId: String): BigDecimal
}
