package app.unbinddevice.data

import app.debt.search.NetworkContract
import app.unbinddevice.domain.UnbindDeviceRepository
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.unbinddevice.data.api.UnbindDeviceService
import kz.soldanor.trinity.unbinddevice.data.model.UnbindDeviceRequest

class OnlineUnbindDeviceRepository(
    private val service: UnbindDeviceService,
    private val networkManager: NetworkContract
) : UnbindDeviceRepository {

    /**
     * An error body, or a response that does not confirm the unbinding, throws; missing error text
     * is passed on as an empty string.
     */
    override suspend fun unbind(deviceId: String, outletBindingCode: String, fiscalSign: String) {
        networkManager.checkConnection()
        val response = service.unbindDevice(
            UnbindDeviceRequest(
                deviceSerialNumber = deviceId,
                bindCode = outletBindingCode,
                outletIdentificationNumber = fiscalSign,
            )
        )
        response.errorResponse?.let { throw BaseError.UnknownError(it.text ?: "") }
        if (response.data != true) throw BaseError.UnknownError()
    }
}
