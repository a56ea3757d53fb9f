/*
 * Retrofit interface that posts an ExciseRequest to the excises endpoint and suspends until the
 * DataResponse-wrapped result arrives.
 */
package kz.soldanor.trinity.excise.data.api

import excise.ExciseRequest
import excise.ExciseResponse
import kz.soldanor.trinity.common.model.DataResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ExciseService {

    @POST("excises")
    suspend fun getExcises(@Body request: ExciseRequest): DataResponse<ExciseResponse>
}
