/*
 * Retrofit endpoint for the current user's active outlets, wrapped in DataResponse; it is a
 * suspend function, so it must be called from a coroutine.
 */
package kz.soldanor.trinity.outlet.data.api

import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.outlet.data.api.model.ActiveOutletResponse
import retrofit2.http.GET

interface OutletService {
    @GET("outlet/GetCurrentUserActiveOutlets")
    suspend fun getCurrentUserActiveOutlets(): DataResponse<List<ActiveOutletResponse>>
}
