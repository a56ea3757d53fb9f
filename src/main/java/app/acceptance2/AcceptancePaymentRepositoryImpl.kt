/*
 * Keeps the payments of an acceptance in local storage. The total can be read once or followed as
 * a Flow, and a payment is saved after mapping to an entity. The DAO is fetched from the provider
 * again on every call.
 */
package app.acceptance2

import model.mapping.ModelEntityMapper
import payment.acceptance.AcceptancePayment
import acceptancepayment.AcceptancePaymentLocalGateway
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AcceptancePaymentRepositoryImpl(
    private val acceptancePaymentDaoProvider: AcceptancePaymentDaoProvider
) : AcceptancePaymentLocalGateway {

    override suspend fun fetchAcceptanceAmount(
        acceptanceId: String
    ): BigDecimal = acceptancePaymentDaoProvider.getAcceptancePaymentDao().getAmount(acceptanceId) ?: BigDecimal.ZERO

    override fun observeAcceptanceAmount(
        acceptanceId: String
    ): Flow<BigDecimal> = acceptancePaymentDaoProvider.getAcceptancePaymentDao().observeAmount(acceptanceId).map { it ?: BigDecimal.ZERO }

    override suspend fun saveAcceptancePayment(
            acceptancePayment: AcceptancePayment
    ) = acceptancePaymentDaoProvider.getAcceptancePaymentDao().save(ModelEntityMapper.toEntity(acceptancePayment))

}
