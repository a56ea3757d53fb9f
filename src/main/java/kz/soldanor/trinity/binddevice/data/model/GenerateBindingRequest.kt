/*
 * Gson request body for the GenerateBinding endpoint.
 */
package kz.soldanor.trinity.binddevice.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * cashboxId may be null; with Gson's default settings a null field is left out of the JSON.
 */
@Keep
data class GenerateBindingRequest(
    @SerializedName("serialNumber")
    val serialNumber: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("outletIN")
    val outletIN: String,
    @SerializedName("warehouseId")
    val warehouseId: String,
    @SerializedName("cashboxId")
    val cashboxId: String?
)
