package pelnelin

import kz.soldanor.trinity.entity.M4BankConnectionType

/**
 * Both lookups suspend and take the same cashless payment id.
 */
interface PaymentRepository {
    suspend fun getReceiptNumber(torroLorId: String): String?
    suspend fun getConnectionType(torroLorId: String): M4BankConnectionType
}
