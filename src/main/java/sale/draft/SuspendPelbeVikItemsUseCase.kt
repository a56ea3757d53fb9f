package sale.draft

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.pelbevik.model.PelbeVikItemModel

class SuspendPelbeVikItemsUseCase(
    private val pelbeVikItemLocalGateway: PelbeVikItemLocalGateway,
) : UseCase<SuspendPelbeVikItemsUseCase.SuspendPelbeVikItemsParams, List<PelbeVikItemModel>>() {
    /**
     * The one-shot local fetch is run on the IO dispatcher so callers on the main thread do not
     * block on it.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Returns a single list; use PelbeVikItemsUseCase to keep receiving updates for the draft.
     */
    override suspend fun doWork(parameters: SuspendPelbeVikItemsParams): List<PelbeVikItemModel> =
        pelbeVikItemLocalGateway.fetchPelbeVikItems(parameters.draftId)

    data class SuspendPelbeVikItemsParams(val draftId: String) {
        override fun toString(): String = "Param(draftId=$draftId)"
    }
}
