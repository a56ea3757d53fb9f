/*
 * Returns the repository's Flow of measures for one CatalogItemType without collecting it. doWork
 * is a plain function and names no dispatcher, so collectors receive lists as the repository emits
 * them.
 */
package measure.usecase

import app.base.SyncUseCase
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.measure.domain.model.Measure
import app.measure.MeasureRepository
import kotlinx.coroutines.flow.Flow

class GetMeasuresByTypeUseCase(
    private val measureLocalGateway: MeasureRepository
) : SyncUseCase<GetMeasuresByTypeUseCase.Param, Flow<List<Measure>>>() {

    data class Param(val type: CatalogItemType)

    override fun doWork(parameters: Param): Flow<List<Measure>> = measureLocalGateway.observeMeasures(parameters.type)
}
