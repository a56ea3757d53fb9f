package acceptance.gateway

import acceptance.Acceptance
import app.common.RowStatus
import java.util.Date
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch

/**
 * Local store of acceptance documents (implemented over AcceptanceDao by AcceptanceDatabase).
 */
interface AcceptanceLocalGateway {

    suspend fun getById(id: String): Acceptance?

    // Date of the newest acceptance of the warehouse with this row status, null when it has none.
    suspend fun findLatestDate(warehouseId: String, rowStatus: RowStatus): Date?

    suspend fun updateStatus(externalId: String, status: RowStatus)

    suspend fun getByExternalId(externalId: String): Acceptance?

    // True when at least one acceptance matches the search criteria.
    suspend fun exists(query: AcceptanceSearch): Boolean

    suspend fun insert(acceptance: Acceptance)
}
