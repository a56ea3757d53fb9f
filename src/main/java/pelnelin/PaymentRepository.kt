/*
 * Suspending lookups keyed by a cashless payment id. A receipt number may be missing, but a
 * connection type may not.
 */
package pelnelin

import kz.soldanor.trinity.entity.M4BankConnectionType

interface PaymentRepository {
    suspend fun getReceiptNumber(cashlessPaymentId: String): String?
    suspend fun getConnectionType(cashlessPaymentId: String): M4BankConnectionType
}
