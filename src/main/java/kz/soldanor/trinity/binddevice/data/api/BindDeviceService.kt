/*
 * Retrofit endpoints for device binding: both suspend functions POST a JSON body and return the
 * server's DataResponse envelope.
 */
package kz.soldanor.trinity.binddevice.data.api

import kz.soldanor.trinity.binddevice.data.model.BindDeviceRequest
import kz.soldanor.trinity.binddevice.data.model.GenerateBindingRequest
import kz.soldanor.trinity.common.model.DataResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface BindDeviceService {

    @POST("DeviceManagement/Bind")
    suspend fun bind(@Body request: BindDeviceRequest): DataResponse<String>

    /**
     * Returns DataResponse<Unit>, so callers get only the envelope and no payload.
     */
    @POST("DeviceManagement/GenerateBinding")
    suspend fun generateBinding(@Body request: GenerateBindingRequest): DataResponse<Unit>
}
