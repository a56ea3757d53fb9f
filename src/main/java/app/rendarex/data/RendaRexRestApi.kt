/*
 * Implements RendaRexRemoteGateway over RendaRexService: each call builds a request where needed,
 * awaits the service and unwraps the DataResponse. An errorResponse is checked first and becomes a
 * RendaRexError carrying its text, or an empty message when the text is null. Missing data then
 * raises UnknownError, except for the QR code list.
 */
package app.rendarex.data

import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.common.model.UnknownError
import kz.soldanor.trinity.mvisaqr.RendaRexError
import kz.soldanor.trinity.mvisaqr.data.RendaRexService
import kz.soldanor.trinity.mvisaqr.model.HalykOrderIdRequest
import kz.soldanor.trinity.mvisaqr.model.HalykPaymentStatus
import kz.soldanor.trinity.mvisaqr.model.HalykStatusRequest
import kz.soldanor.trinity.mvisaqr.model.HalykStatusResponse
import qr.halyk.RendaRexRemoteGateway
import qrcode.QrCode
import qrcode.di.QrItemMapper

class RendaRexRestApi(
    private val service: RendaRexService,
) : RendaRexRemoteGateway {

    /**
     * Used by getMerchantNumber and does the same checks as unwrapStatus, but for a plain string
     * payload.
     */
    private fun unwrapString(response: DataResponse<String>): String {
        response.errorResponse?.let { throw RendaRexError(it.text ?: "") }
        return response.data ?: throw UnknownError()
    }

    private fun unwrapStatus(response: DataResponse<HalykStatusResponse>): HalykStatusResponse {
        response.errorResponse?.let { throw RendaRexError(it.text ?: "") }
        return response.data ?: throw UnknownError()
    }

    override suspend fun getPaymentStatus(outletId: String, orderId: String): HalykPaymentStatus {
        val request = HalykStatusRequest(outletId, orderId)
        val response = service.getStatus(request)
        // Unwrapping comes before mapping, so an error response throws before fromValue sees any
        // status.
        return HalykPaymentStatus.fromValue(unwrapStatus(response).status)
    }

    override suspend fun getMerchantNumber(outletId: String, merchantId: String): String {
        val request = HalykOrderIdRequest(outletId, merchantId)
        // The value comes from the service's getOrderId endpoint, requested with the outlet and
        // merchant IDs.
        return unwrapString(service.getOrderId(request))
    }

    override suspend fun getQrCodes(): List<QrCode> {
        val response = service.getQrCodes()
        // An error response is thrown as in the other calls, but null data yields an empty
        // list instead of an exception.
        response.errorResponse?.let { throw RendaRexError(it.text ?: "") }
        val data = response.data

        // QrItemMapper turns the service's items into QrCode values.
        return QrItemMapper.toItems(data ?: emptyList())
    }
}
