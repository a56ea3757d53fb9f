/*
 * Retrofit endpoints for demo sign-in, both suspending POSTs with JSON bodies. One sends a phone
 * number and name, the other adds a code, and both return the same wrapped token response type.
 */
package kz.soldanor.trinity.demoAuth.data.api

import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.demoAuth.data.model.DemoAuthResponse
import kz.soldanor.trinity.demoAuth.data.model.DemoLoginRequest
import kz.soldanor.trinity.demoAuth.data.model.DemoValidateCodeRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface DemoAuthService {
    @POST("authentication/DemoAuthenticate")
    suspend fun demoLogin(@Body value: DemoLoginRequest): DataResponse<DemoAuthResponse>

    @POST("authentication/DemoValidateCode")
    suspend fun demoValidateCode(@Body value: DemoValidateCodeRequest): DataResponse<DemoAuthResponse>
}
