/*
 * Retrofit API for unbinding a device: a suspending POST sends an UnbindDeviceRequest as the body
 * and returns a DataResponse wrapping a Boolean.
 */
package kz.soldanor.trinity.unbinddevice.data.api

import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.unbinddevice.data.model.UnbindDeviceRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface UnbindDeviceService {
    @POST("outlet/UnbindDevice")
    suspend fun unbindDevice(@Body request: UnbindDeviceRequest): DataResponse<Boolean>
}
