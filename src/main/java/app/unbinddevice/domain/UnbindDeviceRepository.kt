package app.unbinddevice.domain

/**
 * Releases this device's binding to an outlet on the server.
 */
interface UnbindDeviceRepository {

    /**
     * Throws when the server refuses the unbinding; nothing local is changed here.
     */
    suspend fun unbind(deviceId: String, outletBindingCode: String, fiscalSign: String)
}
