/*
 * Serves acceptance product details from local storage: it fetches the entity rows of one
 * acceptance through the DAO and turns each into the domain model with
 * AcceptanceProductDetailMapper.
 */
package acceptanceproductdetail.data

import acceptance.model.AcceptanceProductDetail
import acceptanceproductdetail.mapper.AcceptanceProductDetailMapper
import app.acceptance.AcceptanceProductDetailGateway

class AcceptanceProductDetailDatabase(
    private val acceptanceProductDetailDao: AcceptanceProductDetailDao,
) : AcceptanceProductDetailGateway {
    override suspend fun getProductDetails(acceptanceId: String): List<AcceptanceProductDetail> {
        // Mapping keeps the DAO's order and count, so an acceptance with no rows yields an empty
        // list.
        return acceptanceProductDetailDao.getAllByAcceptanceId(acceptanceId).map { AcceptanceProductDetailMapper.map(it) }
    }
}
