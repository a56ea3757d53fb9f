/*
 * Declares Retrofit GET requests whose full URL is supplied at call time through @Url, with the
 * remaining arguments appended as query parameters. Every call except status sends owncheque=true
 * unless told otherwise. status returns a StatusResponse, while the other calls return a
 * PaymentResponse.
 */
package kz.soldanor.trinity.valteren.internal.data.api

import kz.soldanor.trinity.valteren.internal.data.model.PaymentResponse
import kz.soldanor.trinity.valteren.internal.data.model.StatusResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ValteRenService {

    @GET
    suspend fun closeDay(
            @Url url: String,
            @Query("owncheque") owncheque: Boolean = true
    ): PaymentResponse

    /**
     * For example, payment(url, 12.5, "m") requests url?amount=12.5&method=m&owncheque=true.
     */
    @GET
    suspend fun payment(
            @Url url: String,
            @Query("amount") amount: Double,
            @Query("method") method: String,
            @Query("owncheque") owncheque: Boolean = true
    ): PaymentResponse

    @GET
    suspend fun reversal(
            @Url url: String,
            @Query("method") method: String,
            @Query("transactionId") transactionId: String,
            @Query("owncheque") owncheque: Boolean = true
    ): PaymentResponse

    @GET
    suspend fun refund(
            @Url url: String,
            @Query("method") method: String,
            @Query("transactionId") transactionId: String,
            @Query("owncheque") owncheque: Boolean = true
    ): PaymentResponse

    /**
     * status takes no owncheque flag and sends only the processId of an earlier operation.
     */
    @GET
    suspend fun status(
            @Url url: String,
            @Query("processId") processId: String
    ): StatusResponse
}
