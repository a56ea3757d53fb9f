/*
 * Returns the write-off linked to an inventory, or null when the repository has none, and queries
 * on the IO dispatcher.
 */
package app.writeoff5

import app.base.UseCase
import kz.soldanor.trinity.writeoff.model.WriteOff
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import writeoff.local.WriteOffRepository

class WriteOffByInventoryUseCase(
    private val writeoffLocalGateway: WriteOffRepository
) : UseCase<WriteOffByInventoryUseCase.Param, WriteOff?>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * Unlike GetWriteOffUseCase, a missing write-off is passed on as null rather than thrown, so
     * callers decide how to treat it.
     */
    override suspend fun execute(parameters: Param): WriteOff? =
        writeoffLocalGateway.getWriteOffByInventoryId(parameters.inventoryId)

    data class Param(val inventoryId: String)

}
