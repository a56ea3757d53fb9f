/*
 * Retrofit endpoint that posts a CheckRequest as the JSON body and returns the registered check
 * wrapped in DataResponse.
 */
package kz.soldanor.trinity.payment.data.api

import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.payment.data.api.model.CheckOperationResponse
import kz.soldanor.trinity.payment.data.api.model.CheckRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentService {
    @POST("cashbox/check")
    suspend fun makePayment(@Body request: CheckRequest): DataResponse<CheckOperationResponse>
}
