/*
 * Posts a GetTokenRequest to the fixed path paymentSystem/getToken, resolved against the Retrofit
 * base URL, and returns a wrapped TokenResponse.
 */
package kz.soldanor.trinity.ellatix.internal.data.api

import kz.soldanor.trinity.common.model.DataResponse
import app.pos.request.GetTokenRequest
import app.pos.request.TokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PelneLinService {
    @POST(value = "paymentSystem/getToken")
    suspend fun getToken(@Body value: GetTokenRequest): DataResponse<TokenResponse>
}
