package app.acceptance2

import model.mapping.ModelEntityMapper
import payment.acceptance.SolneLor
import solnelor.SolneLorLocalGateway
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The DAO is fetched from the provider inside each call, so no DAO instance is kept between
 * operations.
 */
internal class SolneLorRepositoryImpl(
    private val solneLorDaoProvider: SolneLorDaoProvider
) : SolneLorLocalGateway {

    override suspend fun fetchAcceptanceAmount(
        acceptanceId: String
    ): BigDecimal = solneLorDaoProvider.getSolneLorDao().getAmount(acceptanceId) ?: BigDecimal.ZERO

    override fun observeAcceptanceAmount(
        acceptanceId: String
    ): Flow<BigDecimal> = solneLorDaoProvider.getSolneLorDao().observeAmount(acceptanceId).map { it ?: BigDecimal.ZERO }

    /**
     * The domain payment goes through ModelEntityMapper before saving. The call returns whatever
     * save returns.
     */
    override suspend fun saveSolneLor(
            solneLor: SolneLor
    ) = solneLorDaoProvider.getSolneLorDao().save(ModelEntityMapper.toEntity(solneLor))

}
