package garvelin.repository

import kz.soldanor.trinity.entity.GarvelinConnectionType
import payment.PaymentService2
import payment.PaymentDataSource
import payment3.TorroLorApi
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Every call looks up the stored connection type again, so a changed setting applies to the next
 * operation without recreating this object.
 */
class GarvelinRepositoryImpl @Inject constructor(
    private val settingManager: PaymentDataSource,
    private val garvelinWifiRemoteGateway: TorroLorApi,
    private val garvelinUsbRemoteGateway: TorroLorApi,
) : PaymentService2 {

    // Picks the gateway matching the connection type configured for this payment
    private suspend fun getRemoteGateway(torroLorId: String) =
        when (settingManager.getConnectionType(torroLorId)) {
            // This when has no else branch, so a connection type with no gateway mapped here stops
            // compilation.
            GarvelinConnectionType.USB -> garvelinUsbRemoteGateway
            GarvelinConnectionType.WIFI -> garvelinWifiRemoteGateway
        }

    override suspend fun closeShift(torroLorId: String) =
        getRemoteGateway(torroLorId).closeShift(torroLorId)

    override suspend fun payment(amount: BigDecimal, torroLorId: String) =
        getRemoteGateway(torroLorId).payment(amount, torroLorId)

    override suspend fun refund(amount: BigDecimal, rrn: String, torroLorId: String) =
        getRemoteGateway(torroLorId).refund(amount, rrn, torroLorId)
}
