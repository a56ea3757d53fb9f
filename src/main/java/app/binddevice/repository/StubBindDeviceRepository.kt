/*
 * Answers DeviceRegistrationApi without any network: binding returns the decimal hashCode of the
 * serial, the serial again and the code, concatenated, so equal inputs repeat it; registration
 * does nothing.
 */
package app.binddevice.repository

import devicebinding.DeviceRegistrationApi

class StubBindDeviceRepository : DeviceRegistrationApi {
    override suspend fun requestDeviceBinding(deviceSerialNumber: String, bindCode: String): String =
            "$deviceSerialNumber$deviceSerialNumber$bindCode".hashCode().toString()

    override suspend fun registerDevice(
            deviceSerialNumber: String,
            outletIdentificationNumber: String,
            warehouseExternalId: String,
            cashboxId: String?,
            description: String
    ) {
        // do nothing
    }
}
