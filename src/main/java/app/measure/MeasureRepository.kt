/*
 * Declares suspending lookup, bulk saving and an existence check for measures, plus an observable
 * flow per catalog type.
 */
package app.measure

import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.measure.domain.model.Measure
import kotlinx.coroutines.flow.Flow

interface MeasureRepository {
    
    /**
     * The code may be null, yet the result is non-null.
     */
    suspend fun getMeasure(code: String?): Measure
    
    suspend fun saveMeasures(measures: List<Measure>)
    
    fun observeMeasures(type: CatalogItemType): Flow<List<Measure>>
    
    suspend fun hasMeasures(): Boolean
}
