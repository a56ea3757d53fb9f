/*
 * Retrofit suspend endpoints for a payment flow: request an order id for an outlet and merchant,
 * query an order's status by that id, and fetch the list of QR codes with their bank codes. Each
 * reply comes wrapped in DataResponse.
 */
package kz.soldanor.trinity.mvisaqr.data

import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.mvisaqr.model.HalykOrderIdRequest
import kz.soldanor.trinity.mvisaqr.model.HalykStatusRequest
import kz.soldanor.trinity.mvisaqr.model.HalykStatusResponse
import kz.soldanor.trinity.mvisaqr.model.QrCodeResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RendaRexService {

    @POST("PaymentSystem/ElvoNiaGenerateOrderId")
    suspend fun getOrderId(
        @Body value: HalykOrderIdRequest
    ): DataResponse<String>

    @POST("PaymentSystem/ElvoNiaOrderStatus")
    suspend fun getStatus(
        @Body value: HalykStatusRequest
    ): DataResponse<HalykStatusResponse>

    @GET("PaymentSystem/GetQrCodes")
    suspend fun getQrCodes(): DataResponse<List<QrCodeResponse>>
}
