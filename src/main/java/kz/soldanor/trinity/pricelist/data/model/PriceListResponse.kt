package kz.soldanor.trinity.pricelist.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Прайс-лист.
 * @property name Наименование
 * @property externalId Внешний идентификатор
 */
@Keep
data class PriceListResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("externalId")
    val externalId: String
)
