package acceptancedetail.gateway

import acceptance2.AcceptanceDetail
import androidx.paging.DataSource
import app.common.RowStatus
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch

/**
 * Acceptances read together with their supplier and return to supplier (implemented by AcceptanceDetailRepository).
 */
interface AcceptanceDetailLocalGateway {

    suspend fun getById(id: String): AcceptanceDetail?

    fun getPaged(query: AcceptanceSearch): DataSource.Factory<Int, AcceptanceDetail>

    fun getByIdAsFlow(id: String): Flow<AcceptanceDetail?>

    suspend fun getAll(rowStatus: RowStatus): List<AcceptanceDetail>
}
