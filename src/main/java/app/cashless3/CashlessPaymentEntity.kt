/*
 * Immutable record of one stored cashless payment terminal. It carries the payment type, optional
 * connection details, an active flag, a display name plus a separate search name, a creation date,
 * an optional access token and a cashier. Being a data class, its equality and copy cover every
 * field.
 */
package app.cashless3

import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.entity.M4BankConnectionType
import java.util.Date

/**
 * A cashless payment entity
 */
data class CashlessPaymentEntity(

    val id: String,

    val cashlessPaymentType: CashlessPaymentType,

    val terminalIpAddress: String?,

    val terminalId: String?,

    val garvelinConnectionType: GarvelinConnectionType?,

    val deviceName: String?,

    val m4BankConnectionType: M4BankConnectionType?,

    val isActive: Boolean,

    val terminalName: String,

    val searchTerminalName: String,

    val deviceId: Int?,

    val createDate: Date,

    val accessToken: AccessTokenEntity?,

    val cashier: String?

) {
	companion object
}
