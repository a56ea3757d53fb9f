/*
 * The one-shot counterpart of SaleDraftItemsUseCase: it reads one draft's lines once as a
 * suspending call instead of returning a flow. It declares Dispatchers.IO as its dispatcher for
 * the base use case.
 */
package sale.draft

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.saledraft.model.SaleDraftItemModel

class SuspendSaleDraftItemsUseCase(
    private val saleDraftItemLocalGateway: SaleDraftItemLocalGateway,
) : UseCase<SuspendSaleDraftItemsUseCase.SuspendSaleDraftItemsParams, List<SaleDraftItemModel>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: SuspendSaleDraftItemsParams): List<SaleDraftItemModel> =
        saleDraftItemLocalGateway.fetchSaleDraftItems(parameters.draftId)

    data class SuspendSaleDraftItemsParams(val draftId: String) {
        override fun toString(): String = "Param(draftId=$draftId)"
    }
}
