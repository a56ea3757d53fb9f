/*
 * Gson model of a detailed outlet: an id and a status, address parts from locality down to room
 * number, an identification number, and nested cashbox and warehouse lists. All strings and both
 * lists may be null, so callers must handle missing values.
 */
package kz.soldanor.trinity.outletdetails.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kz.soldanor.trinity.cashbox.data.api.model.CashboxResponse
import kz.soldanor.trinity.warehouse.data.api.model.WarehouseResponse

@Keep
data class OutletResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("locality") val locality: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("buildingNumber") val buildingNumber: String?,
    @SerializedName("roomNumber") val roomNumber: String?,
    @SerializedName("identificationNumber") val identificationNumber: String?,
    @SerializedName("status") val status: Int,
    @SerializedName("cashboxes") val cashboxes: List<CashboxResponse>?,
    @SerializedName("warehouses") val warehouses: List<WarehouseResponse>?
)
