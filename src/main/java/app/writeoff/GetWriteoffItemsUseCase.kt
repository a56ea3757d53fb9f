/*
 * Reads the items of one write-off by id from the local gateway. The PDF use case and the
 * item-detail use case both take their items from here.
 */
package app.writeoff

import app.base.UseCase
import writeoff.local.WriteoffItemLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.writeoffproduct.model.WriteOffItem

class GetWriteoffItemsUseCase(
    private val writeoffItemLocalGateway: WriteoffItemLocalGateway
) : UseCase<GetWriteoffItemsUseCase.Param, List<WriteOffItem>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Returns the gateway's list as it is, with no filtering or sorting.
     */
    override suspend fun doWork(parameters: Param): List<WriteOffItem> {
        return writeoffItemLocalGateway.getWriteOffItems(parameters.writeoffId)
    }

    data class Param(val writeoffId: String)
}
