package payment

import kz.soldanor.trinity.entity.GarvelinConnectionType

interface PaymentDataSource {

    /**
     * All lookups are keyed by torroLorId; the RRN and connection type may be absent.
     */
    suspend fun getRrn(torroLorId: String): String?

    suspend fun getConnectionType(torroLorId: String): GarvelinConnectionType

    suspend fun getStatusCode(torroLorId: String): Int?
}
