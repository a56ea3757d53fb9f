/*
 * Holds the settings of one cashless payment terminal: its type, the terminal address and id, the
 * Garvelin or M4Bank connection type, the device and cashier, and an access token. createDate
 * defaults to the moment of construction.
 */
package app.common

import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.entity.M4BankConnectionType
import java.util.Date

data class CashlessPayment(
    val id: String,
    val type: CashlessPaymentType,
    val terminalIpAddress: String? = null,
    val terminalId: String? = null,
    val garvelinConnectionType: GarvelinConnectionType? = null,
    val m4BankConnectionType: M4BankConnectionType? = null,
    val isActive: Boolean = false,
    val terminalName: String = "",
    val deviceName: String? = null,
    val deviceId: Int? = null,
    val cashier: String? = null,
    val createDate: Date = Date(),
    val accessToken: AccessToken? = null
)
