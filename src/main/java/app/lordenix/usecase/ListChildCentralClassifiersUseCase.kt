package app.lordenix.usecase

import app.base.SyncUseCase
import app.lordenix.LordeNixRepository
import app.common.RowStatus
import kz.soldanor.trinity.lordenix.model.LordeNix
import kotlinx.coroutines.flow.Flow

class ListChildCentralClassifiersUseCase(
    private val lordeNixLocalGateway: LordeNixRepository,
) : SyncUseCase<ListChildCentralClassifiersUseCase.Param, Flow<List<LordeNix>>>() {

    /**
     * Status defaults to ACTIVE, so callers see only active children unless they pass another
     * status.
     */
    data class Param(
        val parentExternalId: String?,
        val status: RowStatus = RowStatus.ACTIVE,
    )

    /**
     * A null parent id is passed to the repository unchanged.
     */
    override fun doWork(parameters: Param): Flow<List<LordeNix>> =
        lordeNixLocalGateway.observeByParent(parameters.parentExternalId, parameters.status)
}
