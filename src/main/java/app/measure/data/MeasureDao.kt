/*
 * Storage contract for measure rows: observe rows of a catalog type as a Flow, look one up by code
 * (null when absent), count rows and insert a batch.
 */
package app.measure.data

import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.common.model.CatalogItemType

interface MeasureDao {

    fun getByTypeAsFlow(type: CatalogItemType): Flow<List<MeasureEntity>>

    suspend fun getByCode(code: String): MeasureEntity?

    suspend fun count(): Long

    suspend fun insertAll(entities: List<MeasureEntity>)
}
