package kz.soldanor.trinity.payment.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Position(
    /**
     * Количество позиции (штук/кг)
     */
    @SerializedName("count")
    val count: Double,

    /**
     * Цена позиции
     */
    @SerializedName("price")
    val price: Double,

    /**
     * Сумма налога
     */
    @SerializedName("tax")
    val tax: Double? = null,

    /**
     * Процент налога, если используется
     */
    @SerializedName("taxPercent")
    val taxPercent: Int? = null,

    /**
     * Тип налога позиции
     */
    @SerializedName("taxType")
    val taxType: Int? = null,

    /**
     * Тип валидации налога позиции
     */
    @SerializedName("taxValidationType")
    val taxValidationType: Int? = null,

    /**
     * Наименование позиции
     */
    @SerializedName("positionName")
    val positionName: String,

    /**
     * Код позиции
     */
    @SerializedName("positionCode")
    val positionCode: Int,

    /**
     * Размер скидки в денежном соотношении
     */
    @SerializedName("discount")
    val discount: Double? = null,

    /**
     * Размер наценки в данной позиции
     */
    @SerializedName("markup")
    val markup: Double? = null,

    /**
     * Наценка в процентном соотношении
     */
    @SerializedName("markupPercent")
    val markupPercent: Double? = null,

    /**
     * Код секции
     */
    @SerializedName("sectionCode")
    val sectionCode: String? = null,

    /**
     * Отменена ли позиция
     */
    @SerializedName("isStorno")
    val isStorno: Boolean? = null,

    /**
     * Удалена ли наценка в позиции
     */
    @SerializedName("markupDeleted")
    val markupDeleted: Boolean? = null,

    /**
     * Удалена ли скидка в позиции
     */
    @SerializedName("discountDeleted")
    val discountDeleted: Boolean? = null,

    /**
     * Задана ли скидка в процентах
     */
    @SerializedName("discountPercent")
    val discountPercent: Boolean? = null,

    /**
     * Возвращена ли позиция
     */
    @SerializedName("isReturned")
    val isReturned: Boolean? = null,
    /**
     * Код единицы измерения
     */
    @SerializedName("unitCode")
    val unitCode: Int,

    /**
     * Сумма позиции которую нужно установить вместо расчётной
     */
    @SerializedName("sumOverride")
    val sumOverride: Int? = null,

    @SerializedName("mark")
    val mark: String?,
)
