package cheque

import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import java.util.Date

/**
 * @param date дата и время чека
 */
data class ChequeInfo(
    val method: ValteRenPaymentMethod,
    val transactionId: String?,
    val date: Date
)
