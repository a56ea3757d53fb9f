/*
 * Retrofit endpoint that posts a forgot-password request; the reply wraps a Boolean, and non-2xx
 * responses throw instead of returning.
 */
package kz.soldanor.trinity.account.data.api

import kz.soldanor.trinity.common.model.DataResponse
import account.ForgotPasswordRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountService {
    @POST("account/forgotPassword")
    suspend fun forgotPasswordAsync(@Body reqBody: ForgotPasswordRequest): DataResponse<Boolean>
}
