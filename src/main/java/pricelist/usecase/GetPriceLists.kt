/*
 * Fetches one organization's price lists filtered by row status, running the repository lookup on
 * the IO dispatcher.
 */
package pricelist.usecase

import app.base.UseCase
import app.common.RowStatus
import kz.soldanor.trinity.pricelist.domain.model.PriceList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import pricelist.api.PriceListRepository

class GetPriceLists(private val priceListLocalGateway: PriceListRepository) :
    UseCase<GetPriceLists.Param, List<PriceList>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): List<PriceList> =
        priceListLocalGateway.findByOrganizationAndStatus(
            organizationId = parameters.organizationId,
            status = parameters.status
        )

    data class Param(
        val organizationId: String,
        val status: RowStatus = RowStatus.ACTIVE
    )

}
