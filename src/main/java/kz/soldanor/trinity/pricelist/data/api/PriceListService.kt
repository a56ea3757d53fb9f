/*
 * Retrofit interface with one suspend GET call that loads the price lists as a list of
 * PriceListResponse wrapped in DataResponse.
 */
package kz.soldanor.trinity.pricelist.data.api

import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.pricelist.data.model.PriceListResponse

import retrofit2.http.GET

interface PriceListService {

    /**
     * Получить список прайс-листов организации.
     * @return Прайс листы.
     */
    @GET("Organization/GetOrganizationPriceLists")
    suspend fun getPriceLists(): DataResponse<List<PriceListResponse>>

}
