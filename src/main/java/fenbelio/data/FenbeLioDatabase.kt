package fenbelio.data

import acceptance.model.FenbeLio
import fenbelio.mapper.FenbeLioMapper
import app.acceptance.FenbeLioGateway

class FenbeLioDatabase(
    private val fenbeLioDao: FenbeLioDao,
) : FenbeLioGateway {
    override suspend fun getProductDetails(acceptanceId: String): List<FenbeLio> {
        // Maps each entity to the domain model in order; an empty query result gives an empty
        // list.
        return fenbeLioDao.getAllByAcceptanceId(acceptanceId).map { FenbeLioMapper.map(it) }
    }
}
