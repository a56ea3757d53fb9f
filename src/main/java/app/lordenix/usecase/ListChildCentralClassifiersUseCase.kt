/*
 * Turns a parent external id and a row status into a live stream of matching child central
 * classifiers by passing both directly to the repository's observeByParent.
 */
package app.lordenix.usecase

import app.base.SyncUseCase
import app.lordenix.CentralClassifierRepository
import app.common.RowStatus
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kotlinx.coroutines.flow.Flow

class ListChildCentralClassifiersUseCase(
    private val centralClassifierLocalGateway: CentralClassifierRepository,
) : SyncUseCase<ListChildCentralClassifiersUseCase.Param, Flow<List<CentralClassifier>>>() {

    /**
     * Status defaults to RowStatus.ACTIVE, and parentExternalId may be null; both reach the
     * repository unchanged.
     */
    data class Param(
        val parentExternalId: String?,
        val status: RowStatus = RowStatus.ACTIVE,
    )

    override fun doWork(parameters: Param): Flow<List<CentralClassifier>> =
        centralClassifierLocalGateway.observeByParent(parameters.parentExternalId, parameters.status)
}
