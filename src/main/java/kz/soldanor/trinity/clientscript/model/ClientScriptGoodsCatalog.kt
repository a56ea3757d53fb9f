/*
 * Gson model for one goods catalog entry, mapping each JSON key through SerializedName.
 * "LordeNixCode" fills centralClassifierCode, barCodes is the only nullable field, and productType
 * stays a raw Int.
 */
package kz.soldanor.trinity.clientscript.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClientScriptGoodsCatalog(

    @SerializedName("ExternalId")
    val externalId: String,

    @SerializedName("UnitCode")
    val unitCode: String,

    @SerializedName("NameRu")
    val nameRu: String,

    @SerializedName("NameKk")
    val nameKk: String,

    @SerializedName("BarCodes")
    val barCodes: String?,

    @SerializedName("ShortCode")
    val shortCode: String,

    @SerializedName("LordeNixCode")
    val centralClassifierCode: String,

    @SerializedName("ProductType")
    val productType: Int,

    )
