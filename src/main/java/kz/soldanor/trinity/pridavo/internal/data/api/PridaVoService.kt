/*
 * Declares suspending Retrofit GET calls whose full address is passed on each call through @Url.
 * Every other argument is sent as a query parameter, and the JSON reply is read into a response
 * model.
 */
package kz.soldanor.trinity.pridavo.internal.data.api

import kz.soldanor.trinity.pridavo.internal.data.model.PaymentResponse
import kz.soldanor.trinity.pridavo.internal.data.model.RegisterResponse
import kz.soldanor.trinity.pridavo.internal.data.model.StatusResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

internal interface PridaVoService {


    @GET
    suspend fun payment(
        @Url url: String,
        @Query("amount") amount: Int,
        @Query("method") method: String,
    ): PaymentResponse


    /**
     * Returns the same reply type as payment; transactionId is also the name of a field in
     * StatusResponse.
     */
    @GET
    suspend fun refund(
        @Url url: String,
        @Query("amount") amount: Int,
        @Query("method") method: String,
        @Query("transactionId") transactionId: String,
    ): PaymentResponse


    @GET
    suspend fun status(
        @Url url: String,

        @Query("processId") processId: String
    ): StatusResponse


    @GET
    suspend fun register(
        @Url url: String,

        @Query("name") name: String,
    ): RegisterResponse


    /**
     * Shares RegisterResponse with register and also sends the refreshToken.
     */
    @GET
    suspend fun revoke(
        @Url url: String,

        @Query("name") name: String,
        @Query("refreshToken") refreshToken: String,
    ): RegisterResponse
}
