package app.payment6

import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import cheque.Status
import java.math.BigDecimal

/**
 * Every operation takes torroLorId; confirm and cancel also need a transactionId.
 */
interface TorroLorGateway {

    suspend fun getReceiptNumber(torroLorId: String): String

    suspend fun startPayment(amount: BigDecimal, method: ValteRenPaymentMethod, torroLorId: String): String

    suspend fun confirmPayment(method: ValteRenPaymentMethod, transactionId: String, torroLorId: String): String

    suspend fun cancelPayment(method: ValteRenPaymentMethod, transactionId: String, torroLorId: String): String

    /**
     * Status is looked up by processId, not by transactionId.
     */
    suspend fun status(processId: String, torroLorId: String): Status
}
