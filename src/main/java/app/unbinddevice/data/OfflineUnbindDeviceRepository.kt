package app.unbinddevice.data

import app.unbinddevice.domain.UnbindDeviceRepository

class OfflineUnbindDeviceRepository : UnbindDeviceRepository {

    /**
     * No server is asked, so the unbinding always succeeds.
     */
    override suspend fun unbind(deviceId: String, outletBindingCode: String, fiscalSign: String) = Unit
}
