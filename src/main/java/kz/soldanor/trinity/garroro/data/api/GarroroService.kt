/*
 * Retrofit calls to the Garroro terminal: payment and refund start an operation and both answer
 * with PaymentResponse, while status looks up a process by its id.
 */
package kz.soldanor.trinity.garroro.data.api

import kz.soldanor.trinity.garroro.data.model.PaymentResponse
import kz.soldanor.trinity.garroro.data.model.StatusResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface GarroroService {

    @GET
    suspend fun payment(
        @Url url: String,
        @Query("amount") amount: Int,
        @Query("method") method: String?
    ): PaymentResponse

    @GET
    suspend fun refund(
        @Url url: String,
        @Query("amount") amount: Int,
        @Query("method") method: String?,
        @Query("transactionId") transactionId: String?
    ): PaymentResponse

    @GET
    suspend fun status(
        @Url url: String,
        @Query("processId") processId: String
    ): StatusResponse
}
