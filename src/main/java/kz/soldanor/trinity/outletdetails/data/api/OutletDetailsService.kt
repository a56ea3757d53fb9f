/*
 * Retrofit GET on the outlet path that returns every outlet with its full details inside
 * DataResponse.
 */
package kz.soldanor.trinity.outletdetails.data.api

import kz.soldanor.trinity.common.model.DataResponse
import retrofit2.http.GET

interface OutletDetailsService {
    @GET("outlet")
    suspend fun getOutlets(): DataResponse<List<OutletResponse>>
}
