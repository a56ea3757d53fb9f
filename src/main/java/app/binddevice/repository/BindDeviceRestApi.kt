/*
 * Implements DeviceRegistrationApi over BindDeviceService. Each call first runs
 * networkManager.checkConnection(), builds a request model from its arguments, awaits the service,
 * then passes the DataResponse to unwrapResponse, which throws on an error payload and otherwise
 * returns the data.
 */
package app.binddevice.repository

import app.data.CashboxErrorCode
import app.debt.search.NetworkContract
import devicebinding.DeviceRegistrationApi
import kz.soldanor.trinity.binddevice.data.BindDeviceError
import kz.soldanor.trinity.binddevice.data.api.BindDeviceService
import kz.soldanor.trinity.binddevice.data.model.BindDeviceRequest
import kz.soldanor.trinity.binddevice.data.model.GenerateBindingRequest
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.DataResponse

class BindDeviceRestApi(
        private val service: BindDeviceService,
        private val networkManager: NetworkContract
) : DeviceRegistrationApi {

    private fun <T> unwrapResponse(response: DataResponse<T>, defaultValue: T? = null): T {
        response.errorResponse?.let {
            // An error payload wins even if data is also present. The validation code becomes
            // BindDeviceError.Validation and every other code becomes BaseError.UnknownError, each
            // carrying the text or an empty string.
            throw when (it.code) {
                CashboxErrorCode.VALIDATION_ERROR.code -> {
                    BindDeviceError.Validation(it.text ?: "")
                }
                else -> BaseError.UnknownError(it.text ?: "")
            }
        }
        // Falls back to defaultValue when data is null, and throws UnknownError only when both are
        // null; registerDevice passes Unit so an empty success body does not fail.
        return response.data ?: defaultValue ?: throw BaseError.UnknownError()
    }

    override suspend fun requestDeviceBinding(deviceSerialNumber: String, bindCode: String): String {
        networkManager.checkConnection()
        val bindDeviceRequest = BindDeviceRequest(
                serialNumber = deviceSerialNumber,
                code = bindCode
        )
        val bindDeviceResponse: DataResponse<String> = service.bind(bindDeviceRequest)
        // No default is given here, so a null body without an error payload throws.
        return unwrapResponse(bindDeviceResponse)
    }

    override suspend fun registerDevice(
            deviceSerialNumber: String,
            outletIdentificationNumber: String,
            warehouseExternalId: String,
            cashboxId: String?,
            description: String
    ) {
        networkManager.checkConnection()
        val bindDeviceRequest = GenerateBindingRequest(
                serialNumber = deviceSerialNumber,
                description = description,
                outletIN = outletIdentificationNumber,
                warehouseId = warehouseExternalId,
                cashboxId = cashboxId
        )
        val bindDeviceResponse: DataResponse<Unit> = service.generateBinding(bindDeviceRequest)
        return unwrapResponse(bindDeviceResponse,  Unit)
    }

}
