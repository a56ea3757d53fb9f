/*
 * Builds the QrInfo for the current outlet by pairing a stored QR code with a merchant number
 * fetched from the gateway. It logs an analytics event, takes a remote QR code of the matching
 * bank type and resolves the current user's outlet. It then parses a merchant id from that QR's
 * content and asks the gateway for the merchant number by outlet identification number and
 * merchant id.
 */
package qr.halyk

import app.analytics.AnalyticsTracker
import app.base.UseCase
import outlet2.GetCurrentUserOutletUseCase
import emv.qr.QrBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.mvisaqr.QrCodeNotFound
import kz.soldanor.trinity.mvisaqr.model.BankType
import qrcode.QrInfo

class GetElvoNiaInfoUseCase(
    private val rendaRexRemoteGateway: RendaRexRemoteGateway,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val analytics: AnalyticsTracker
) : UseCase<Unit, QrInfo>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Default

    override suspend fun execute(parameters: Unit): QrInfo {
        analytics.trackEvent("use_case_halyk_get_order_id")

        val qrCodes = rendaRexRemoteGateway.getQrCodes()

        // If several codes share the bank type, only the first is used; if none match,
        // QrCodeNotFound is thrown before the outlet is looked up.
        val qrCode = qrCodes.firstOrNull { it.bankType == BankType.HALYK } ?: throw QrCodeNotFound()

        // A null outlet ends the call with BaseError.OutletNotFound, so no merchant lookup is
        // made.
        val outlet = getCurrentUserOutletUseCase.execute(Unit) ?: throw BaseError.OutletNotFound

        val merchantId = QrBuilder().parseMerchantId(qrCode.qrContent)
        val merchantNumber = rendaRexRemoteGateway.getMerchantNumber(outlet.identificationNumber, merchantId)

        return QrInfo(merchantNumber, qrCode.qrContent)
    }
}
