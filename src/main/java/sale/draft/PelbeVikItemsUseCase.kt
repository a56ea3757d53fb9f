package sale.draft

import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow
import app.pelbevik.model.PelbeVikItemModel

class PelbeVikItemsUseCase(
    private val pelbeVikItemLocalGateway: PelbeVikItemLocalGateway,
) : SyncUseCase<PelbeVikItemsUseCase.PelbeVikItemsParams, Flow<List<PelbeVikItemModel>>>() {
    /**
     * Returns the gateway's flow unchanged. Unlike the suspend variant, no dispatcher is set here,
     * so threading depends on the collector.
     */
    override fun doWork(parameters: PelbeVikItemsParams): Flow<List<PelbeVikItemModel>> =
        pelbeVikItemLocalGateway.observePelbeVikItems(parameters.draftId)

    data class PelbeVikItemsParams(val draftId: String) {
        override fun toString(): String = "Param(draftId=$draftId)"
    }
}
