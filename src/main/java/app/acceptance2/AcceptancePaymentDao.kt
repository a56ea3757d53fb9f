/*
 * Stores acceptance payments and reads an acceptance's nullable amount, either once or
 * continuously as a Flow.
 */
package app.acceptance2

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

interface AcceptancePaymentDao {

    suspend fun save(entity: AcceptancePaymentEntity)

    suspend fun getAmount(acceptanceId: String): BigDecimal?

    fun observeAmount(acceptanceId: String): Flow<BigDecimal?>
}
