package kz.soldanor.trinity.payment.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kz.soldanor.trinity.cashbox.data.api.model.CashboxParameters

/**
 * Чек операция.
 * @property checkNumber Номер чека
 * @property dateTime Дата и время чека
 * @property offlineMode Чек был напечатан в автономном режиме
 * @property cashboxOfflineMode Автономный режим кассы
 * @property cashbox Параметры кассы
 * @property checkOrderNumber Номер чека в смене
 * @property shiftNumber Номер смены
 * @property employeeName Имя сотрудника, печатавшего чек
 */
@Keep
data class CheckOperation(
    @SerializedName("CheckNumber")
    val checkNumber: String,
    @SerializedName("DateTime")
    val dateTime: String,
    @SerializedName("OfflineMode")
    val offlineMode: Boolean,
    @SerializedName("CashboxOfflineMode")
    val cashboxOfflineMode: Boolean,
    @SerializedName("Cashbox")
    val cashbox: CashboxParameters,
    @SerializedName("CheckOrderNumber")
    val checkOrderNumber: Int,
    @SerializedName("ShiftNumber")
    val shiftNumber: Int,
    @SerializedName("EmployeeName")
    val employeeName: String,
    @SerializedName("TicketUrl")
    val ticketUrl: String
)
