/*
 * Hands the search to the detail gateway and returns its paging factory unchanged. The query is
 * built from the search there, and rows are read only when the paging library loads pages.
 */
package acceptance.search

import acceptance2.AcceptanceDetail
import acceptancedetail.gateway.AcceptanceDetailLocalGateway
import androidx.paging.DataSource
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch

/**
 * Pages of acceptances (with their supplier) matching the search, for the acceptance list.
 */
class SearchAcceptancesAsDataSourceUseCase(
    private val acceptanceDetailLocalGateway: AcceptanceDetailLocalGateway
) : UseCase<AcceptanceSearch, DataSource.Factory<Int, AcceptanceDetail>>() {

    /**
     * Only the creation of the factory runs on IO.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: AcceptanceSearch): DataSource.Factory<Int, AcceptanceDetail> =
        acceptanceDetailLocalGateway.getPaged(parameters)
}
