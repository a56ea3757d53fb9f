package ui.connection

import app.common.CashlessPayment

/**
 * One active cashless payment connection shown read-only in the organization info dialog.
 */
data class ConnectionInfo(
    val cashlessPayment: CashlessPayment
)
