/*
 * Retrofit call that fetches the current user as a suspending GET wrapped in DataResponse.
 */
package kz.soldanor.trinity.user.data.api

import kz.soldanor.trinity.common.model.DataResponse
import retrofit2.http.GET

interface UserService {
    @GET("authentication/getCurrentUser")
    suspend fun getCurrentUser(): DataResponse<UserResponse>
}
