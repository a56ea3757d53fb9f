/*
 * Gson model of one warehouse: a numeric id, an optional name and externalId, and a type decoded
 * through WarehouseType's serialized names.
 */
package kz.soldanor.trinity.warehouse.data.api.model

import androidx.annotation.Keep
import kz.soldanor.trinity.warehouse.domain.model.WarehouseType
import com.google.gson.annotations.SerializedName

@Keep
data class WarehouseResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: WarehouseType,
    @SerializedName("externalId")
    val externalId: String?,
)
