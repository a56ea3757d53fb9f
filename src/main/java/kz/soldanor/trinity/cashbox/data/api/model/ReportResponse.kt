package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Пояснения
 * @param reportNumber Номер отчета
 * @param cashboxSN Заводской номер ККМ
 * @param startOn Дата открытия смены
 * @param reportOn Дата формирования отчета
 * @param closeOn Дата закрытия
 * @param cashierCode Код кассира
 * @param shiftNumber Номер смены
 * @param documentCount Количество документов за смену
 * @param putMoneySum Сумма внесений
 * @param takeMoneySum Сумма выемок
 * @param controlSum Контрольная сумма смены
 * @param sumInCashbox Сумма в ККМ
 * @param sell Операция "Продажа"
 * @param buy Операция "Покупка"
 * @param returnSell Операция "Возврат продажи"
 * @param returnBuy Операция "Возврат покупки"
 * @param startNonNullable Состояние денежного реестра на начало смены
 * @param endNonNullable Состояние денежного реестра на конец смены
 */
@Keep
data class ReportResponse(
    @SerializedName("reportNumber") val reportNumber: Int,
    @SerializedName("cashboxSN") val cashboxSN: String,
    @SerializedName("cashboxIN") val cashboxIN: String,
    @SerializedName("cashboxRN") val cashboxRN: String,
    @SerializedName("startOn") val startOn: String,
    @SerializedName("reportOn") val reportOn: String,
    @SerializedName("closeOn") val closeOn: String?,
    @SerializedName("cashierCode") val cashierCode: Int,
    @SerializedName("shiftNumber") val shiftNumber: Int,
    @SerializedName("documentCount") val documentCount: Int,
    @SerializedName("putMoneySum") val putMoneySum: Double,
    @SerializedName("takeMoneySum") val takeMoneySum: Double,
    @SerializedName("controlSum") val controlSum: String,
    @SerializedName("offlineMode") val offlineMode: Boolean,
    @SerializedName("sumInCashbox") val sumInCashbox: Double,
    @SerializedName("sell") val sell: OperationTypeSummaryResponse?,
    @SerializedName("buy") val buy: OperationTypeSummaryResponse?,
    @SerializedName("returnSell") val returnSell: OperationTypeSummaryResponse?,
    @SerializedName("returnBuy") val returnBuy: OperationTypeSummaryResponse?,
    @SerializedName("startNonNullable") val startNonNullable: NonNullableTypeResponse,
    @SerializedName("endNonNullable") val endNonNullable: NonNullableTypeResponse
)
