/*
 * Declares the remote calls the QR use cases rely on: listing QR codes, looking up a merchant
 * number and checking payment status.
 */
package qr.halyk

import kz.soldanor.trinity.mvisaqr.model.HalykPaymentStatus
import qrcode.QrCode

interface RendaRexRemoteGateway {
    suspend fun getPaymentStatus(outletId: String, orderId: String): HalykPaymentStatus
    suspend fun getMerchantNumber(outletId: String, merchantId: String): String
    suspend fun getQrCodes(): List<QrCode>
}
