/*
 * Retrofit interface for the cashbox backend: one GET lists an outlet's cashboxes, and three POST
 * calls send a money operation or request an X or Z report as request bodies. Every call is a
 * suspend function that returns its payload wrapped in DataResponse, and X and Z reports share the
 * ReportResponse type.
 */
package kz.soldanor.trinity.cashbox.data.api

import kz.soldanor.trinity.cashbox.data.api.model.CashboxResponse
import kz.soldanor.trinity.cashbox.data.api.model.MoneyOperationRequest
import kz.soldanor.trinity.cashbox.data.api.model.MoneyOperationResponse
import kz.soldanor.trinity.cashbox.data.api.model.ReportResponse
import kz.soldanor.trinity.cashbox.data.api.model.XReportRequest
import kz.soldanor.trinity.cashbox.data.api.model.ZReportRequest
import kz.soldanor.trinity.common.model.DataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CashboxService {

    /**
     * outletId is substituted into the path segment.
     */
    @GET("outlet/{outletId}/cashboxes")
    suspend fun getCashboxes(@Path("outletId") outletId: String): DataResponse<List<CashboxResponse>>

    @POST("cashbox/moneyOperation")
    suspend fun moneyOperation(@Body request: MoneyOperationRequest): DataResponse<MoneyOperationResponse>

    @POST("cashbox/XReport")
    suspend fun xReport(@Body request: XReportRequest): DataResponse<ReportResponse>

    @POST("cashbox/ZReport")
    suspend fun zReport(@Body request: ZReportRequest): DataResponse<ReportResponse>

}
