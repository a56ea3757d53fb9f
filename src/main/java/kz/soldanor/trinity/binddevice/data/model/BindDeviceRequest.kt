/*
 * Gson request body for the Bind endpoint, pairing a device serial number with a code.
 */
package kz.soldanor.trinity.binddevice.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BindDeviceRequest(
    @SerializedName("serialNumber")
    val serialNumber: String,
    @SerializedName("code")
    val code: String
)
