/*
 * Implements MeasureRepository over the DAO taken from MeasureDaoProvider, converting between
 * MeasureEntity and Measure with MeasureMapper in both directions.
 */
package app.measure.data

import app.measure.MeasureRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.measure.domain.model.Measure
import measure.MeasureMapper

class MeasureDatabase(
    private val measureDaoProvider: MeasureDaoProvider
) : MeasureRepository {
    override suspend fun getMeasure(code: String?): Measure {
        // A null code and an unknown code both end in an IllegalStateException from error(); for
        // example, getMeasure(null) reports "code null".
        return code?.let { measureDaoProvider.getMeasureDao().getByCode(it) }
            ?.let(MeasureMapper::toMeasure)
            ?: error("No stored measure with code $code")
    }

    override suspend fun saveMeasures(measures: List<Measure>) {
        measureDaoProvider.getMeasureDao()
            .insertAll(MeasureMapper.toEntities(measures))
    }

    override fun observeMeasures(type: CatalogItemType): Flow<List<Measure>> {
        // The DAO is fetched once, when the flow is built, and every list the flow emits is mapped
        // to Measure objects.
        return measureDaoProvider.getMeasureDao()
            .getByTypeAsFlow(type)
            .map(MeasureMapper::toMeasures)
    }

    override suspend fun hasMeasures(): Boolean {
        // Returns true as soon as at least one measure row is stored.
        return measureDaoProvider.getMeasureDao().count() > 0
    }
}
