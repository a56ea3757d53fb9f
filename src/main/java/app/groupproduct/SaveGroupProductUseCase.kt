/*
 * Sends a GroupProduct to the repository's updateGroup and returns nothing, declaring
 * Dispatchers.IO as the dispatcher for the base UseCase.
 */
package app.groupproduct

import app.base.UseCase
import app.product.groups.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import product.GroupProduct

class SaveGroupProductUseCase(private val gateway: GroupRepository) : UseCase<GroupProduct, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The product is passed on unchanged, with no checks.
     */
    override suspend fun execute(parameters: GroupProduct) {
        gateway.updateGroup(parameters)
    }
}
