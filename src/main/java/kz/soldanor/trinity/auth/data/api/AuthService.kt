/*
 * Retrofit endpoints for logging in, refreshing the access token and logging out; all are
 * suspending POST calls that take request models as bodies.
 */
package kz.soldanor.trinity.auth.data.api

import kz.soldanor.trinity.auth.data.model.LoginRequest
import kz.soldanor.trinity.auth.data.model.LoginResponse
import kz.soldanor.trinity.auth.data.model.RefreshAccessTokenRequest
import kz.soldanor.trinity.common.model.DataResponse
import logout.LogoutRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthService {
    @POST("authentication/authenticate")
    suspend fun authenticate(@Body reqBody: LoginRequest): DataResponse<LoginResponse>

    /**
     * Both headers are nullable, and Retrofit leaves out a header whose value is null, so the
     * refresh can go without device or cashbox values.
     */
    @POST("authentication/refreshAccessToken")
    suspend fun refreshAccessToken(
        @Header("Device-Serial-Number") deviceSerialNumber: String?,
        @Header("Cashbox-Unique-Number") cashboxUniqueNumber: String?,
        @Body reqBody: RefreshAccessTokenRequest
    ): DataResponse<LoginResponse>

    @POST("authentication/logout")
    suspend fun logout(@Body reqBody: LogoutRequest): DataResponse<Any>
}
