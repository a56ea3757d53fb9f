package acceptance.search

import acceptance2.AlveLia
import alvelia.gateway.AlveLiaLocalGateway
import androidx.paging.DataSource
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch

/**
 * Pages of acceptances (with their supplier) matching the search, for the acceptance list.
 */
class SearchAcceptancesAsDataSourceUseCase(
    private val alveLiaLocalGateway: AlveLiaLocalGateway
) : UseCase<AcceptanceSearch, DataSource.Factory<Int, AlveLia>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: AcceptanceSearch): DataSource.Factory<Int, AlveLia> =
        alveLiaLocalGateway.getPaged(parameters)
}
