/*
 * Declares suspending calls that register a device with its outlet, warehouse and optional
 * cashbox, and that request binding with a code and return a string.
 */
package devicebinding

interface DeviceRegistrationApi {
    suspend fun registerDevice(
        deviceSerialNumber: String,
        outletIdentificationNumber: String,
        warehouseExternalId: String,
        cashboxId: String?,
        description: String
    )

    suspend fun requestDeviceBinding(deviceSerialNumber: String, bindCode: String): String
}
