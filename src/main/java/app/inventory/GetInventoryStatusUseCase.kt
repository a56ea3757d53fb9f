/*
 * Decides whether an inventory is aligned by asking two other use cases in turn, on the IO
 * dispatcher. A needed posting returns NOT_ALIGNED at once, so the write-off check runs only when
 * no posting is needed. ALIGNED needs both checks to answer false.
 */
package app.inventory

import app.base.UseCase
import kz.soldanor.trinity.inventory.model.InventoryStatus
import app.posting.domain.IsShouldMakePostingUseCase
import app.writeoff5.IsShouldMakeWriteOffUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetInventoryStatusUseCase(
    private val isShouldMakePostingUseCase: IsShouldMakePostingUseCase,
    private val isShouldMakeWriteOffUseCase: IsShouldMakeWriteOffUseCase,
) : UseCase<GetInventoryStatusUseCase.Param, InventoryStatus>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    data class Param(
        val inventoryId: String
    )

    override suspend fun execute(parameters: Param): InventoryStatus {
        val isShouldMakePosting =
            isShouldMakePostingUseCase.invoke(IsShouldMakePostingUseCase.Param(parameters.inventoryId))
        /**
         * This returns early, so the write-off use case is never invoked for an inventory that
         * still needs posting.
         */
        if (isShouldMakePosting) {
            return InventoryStatus.NOT_ALIGNED
        }

        val isShouldMakeWriteOff =
            isShouldMakeWriteOffUseCase.invoke(IsShouldMakeWriteOffUseCase.Param(parameters.inventoryId))
        return if (isShouldMakeWriteOff) {
            InventoryStatus.NOT_ALIGNED
        } else {
            InventoryStatus.ALIGNED
        }
    }
}
