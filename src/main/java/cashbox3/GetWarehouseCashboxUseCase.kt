/*
 * Finds one cashbox attached to a warehouse, filtered by cashbox type, through a single local
 * repository query, with Dispatchers.IO exposed to the base use case.
 */
package cashbox3

import app.base.UseCase
import cashbox2.CashboxRepository
import app.common.Cashbox
import kz.soldanor.trinity.entity.CashboxType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetWarehouseCashboxUseCase(
    private val cashboxLocalGateway: CashboxRepository
) : UseCase<GetWarehouseCashboxUseCase.Param, Cashbox?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): Cashbox? {
        return cashboxLocalGateway.findByWarehouseAndType(
            warehouseId = parameters.warehouseId,
            type = parameters.type
        )
    }

    /**
     * type defaults to WAREHOUSE, so Param(warehouseId) asks for the warehouse cashbox; any other
     * CashboxType can be passed to query that type instead.
     */
    data class Param(
        val warehouseId: String,
        val type: CashboxType = CashboxType.WAREHOUSE
    )
}
