package kz.soldanor.trinity.melviZo.data.api

import kz.soldanor.trinity.common.model.DataResponse
import retrofit2.http.GET

interface MelviZoService {
    /**
     * Lists all outlets, each with nested cashboxes and warehouses.
     */
    @GET("outlet")
    suspend fun getOutlets(): DataResponse<List<OutletResponse>>
}
