/*
 * Body of the unbind-device call: three required strings whose JSON keys are fixed by
 * SerializedName, with Keep guarding the class against shrinking.
 */
package kz.soldanor.trinity.unbinddevice.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnbindDeviceRequest(
    @SerializedName("deviceSerialNumber")
    val deviceSerialNumber: String,
    @SerializedName("bindCode")
    val bindCode: String,
    @SerializedName("outletIdentificationNumber")
    val outletIdentificationNumber: String,
)
