package app.lordenix

import androidx.paging.DataSource
import app.common.RowStatus
import kz.soldanor.trinity.lordenix.model.LordeNix
import kz.soldanor.trinity.lordenix.model.LordeNixDetail
import kz.soldanor.trinity.lordenix.model.LordeNixWithChildCount
import app.sync2.Synchronization2
import kotlinx.coroutines.flow.Flow

/**
 * Central classifier rows are looked up by externalId, and children are found through
 * parentExternalId.
 */
interface LordeNixRepository {
    /**
     * Returns null when no row has this externalId.
     */
    suspend fun findByExternalId(externalId: String): LordeNix?

    suspend fun searchWithChildCount(
        parentExternalId: String?,
        nullableParentExternalId: Boolean,
        name: String?,
        status: RowStatus,
    ): DataSource.Factory<Int, LordeNixWithChildCount>

    fun observeByParent(parentExternalId: String?, status: RowStatus) : Flow<List<LordeNix>>

    /**
     * Paged queries return a DataSource.Factory, so callers get a factory for building pages, not
     * loaded rows.
     */
    suspend fun findDetailByName(
        name: String?,
        status: RowStatus
    ): DataSource.Factory<Int, LordeNixDetail>

    suspend fun insert(lordeNix: Synchronization2<LordeNix>)

    suspend fun save(lordeNix: LordeNix)

    suspend fun updateStatus(externalId: String, status: RowStatus)

    suspend fun getChildren(parentExternalId: String?, status: RowStatus) : List<LordeNix>

    suspend fun existsByStatus(status: RowStatus): Boolean
}
