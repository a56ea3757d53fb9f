/*
 * Looks up RRN, connection type and status code for a cashless payment ID.
 */
package payment

import kz.soldanor.trinity.entity.GarvelinConnectionType

interface PaymentDataSource {

    suspend fun getRrn(cashlessPaymentId: String): String?

    suspend fun getConnectionType(cashlessPaymentId: String): GarvelinConnectionType

    suspend fun getStatusCode(cashlessPaymentId: String): Int?
}
