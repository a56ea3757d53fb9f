/*
 * Decides whether a central classifier may be deleted by adding up the active warehouse-item
 * amounts recorded against it and against its active children. It returns true only when that
 * total compares equal to zero.
 */
package app.lordenix.usecase

import app.base.UseCase
import app.lordenix.CentralClassifierRepository
import app.common.RowStatus
import app.util.isEqualTo
import app.warehouseitem.WarehouseItemLocalGateway
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class IsCanDeleteCentralClassifierUseCase(
    private val centralClassifierLocalGateway: CentralClassifierRepository,
    private val warehouseItemLocalGateway: WarehouseItemLocalGateway,
) : UseCase<IsCanDeleteCentralClassifierUseCase.Param, Boolean>() {


    data class Param(val externalId: String)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): Boolean {
        // The requested id is added after the child ids so that its own stock is counted too. With
        // no active children, the list holds just that id.
        val externalIds = centralClassifierLocalGateway
            .getChildren(parameters.externalId, RowStatus.ACTIVE)
            .map { it.externalId }
            .toMutableList()
            .apply { add(parameters.externalId) }

        // Deletable only when no active warehouse items reference the classifier or its children
        val qty = externalIds
            .fold(BigDecimal.valueOf(0L)) { acc, classifierId ->
                acc + warehouseItemLocalGateway.sumAmountByCentralClassifierAndStatus(classifierId, RowStatus.ACTIVE)
            }
        return qty.isEqualTo(BigDecimal.ZERO)
    }
}
