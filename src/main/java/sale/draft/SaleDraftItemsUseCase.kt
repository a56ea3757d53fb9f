/*
 * Wraps observing one draft's lines as a synchronous use case that hands back the gateway's flow
 * unchanged. Its params print as Param(draftId=…).
 */
package sale.draft

import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow
import app.saledraft.model.SaleDraftItemModel

class SaleDraftItemsUseCase(
    private val saleDraftItemLocalGateway: SaleDraftItemLocalGateway,
) : SyncUseCase<SaleDraftItemsUseCase.SaleDraftItemsParams, Flow<List<SaleDraftItemModel>>>() {
    override fun doWork(parameters: SaleDraftItemsParams): Flow<List<SaleDraftItemModel>> =
        saleDraftItemLocalGateway.observeSaleDraftItems(parameters.draftId)

    data class SaleDraftItemsParams(val draftId: String) {
        override fun toString(): String = "Param(draftId=$draftId)"
    }
}
