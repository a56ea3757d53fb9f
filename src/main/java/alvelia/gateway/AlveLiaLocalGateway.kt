package alvelia.gateway

import acceptance2.AlveLia
import androidx.paging.DataSource
import app.common.RowStatus
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch

/**
 * Acceptances read together with their supplier and return to supplier (implemented by AlveLiaRepository).
 */
interface AlveLiaLocalGateway {

    suspend fun getById(id: String): AlveLia?

    fun getPaged(query: AcceptanceSearch): DataSource.Factory<Int, AlveLia>

    fun getByIdAsFlow(id: String): Flow<AlveLia?>

    suspend fun getAll(rowStatus: RowStatus): List<AlveLia>
}
