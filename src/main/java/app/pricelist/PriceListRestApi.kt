/*
 * Loads price lists over REST. The connection is checked first, then the service response is
 * unwrapped, and finally the result is mapped for the requested organization.
 */
package app.pricelist

import app.debt.search.NetworkContract
import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.common.model.UnknownError
import kz.soldanor.trinity.pricelist.data.api.PriceListService
import kz.soldanor.trinity.pricelist.domain.model.PriceList
import pricelist.api.PriceListFinder
import pricelist.mapping.PriceListMapper

/**
 * Загрузка прайс-листов через REST API.
 */
internal class PriceListRestApi constructor(
    private val networkManager: NetworkContract,
    private val service: PriceListService
) : PriceListFinder {


    /**
     * Any error response throws UnknownError carrying its text, or empty text if none is given.
     * When data is null, dataIfEmpty is returned if it was given; otherwise UnknownError is
     * thrown. In all other cases the data itself is returned.
     */
    private fun <T> unwrapResponse(response: DataResponse<T>, dataIfEmpty: T? = null): T {
        when {
            response.errorResponse != null -> {
                val error = response.errorResponse?.text ?: ""
                throw UnknownError(error)
            }

            response.data == null -> {
                return dataIfEmpty ?: throw UnknownError()
            }

            else -> {
                return response.data ?: dataIfEmpty ?: throw UnknownError()
            }
        }
    }


    override suspend fun findByOrganization(organizationId: String): List<PriceList> {
        // The service call takes no organization. organizationId is used only by the mapper. Since
        // no dataIfEmpty is passed, a response without data throws.
        networkManager.checkConnection()

        return unwrapResponse(
            response = service.getPriceLists(),
        ).let { response ->
            PriceListMapper.fromResponses(
                responses = response,
                organizationId = organizationId
            )
        }
    }
}
