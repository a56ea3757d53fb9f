/*
 * Storage contract for central classifiers, queried by external id, by parent, by name and by
 * RowStatus. The paged searches return a DataSource.Factory for the paging library, while
 * observeByParent delivers the children of a parent as a Flow of lists.
 */
package app.lordenix

import androidx.paging.DataSource
import app.common.RowStatus
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierDetail
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierWithChildCount
import app.sync2.SynchronizationRecord
import kotlinx.coroutines.flow.Flow

interface CentralClassifierRepository {
    suspend fun findByExternalId(externalId: String): CentralClassifier?

    suspend fun searchWithChildCount(
        parentExternalId: String?,
        nullableParentExternalId: Boolean,
        name: String?,
        status: RowStatus,
    ): DataSource.Factory<Int, CentralClassifierWithChildCount>

    fun observeByParent(parentExternalId: String?, status: RowStatus) : Flow<List<CentralClassifier>>

    suspend fun findDetailByName(
        name: String?,
        status: RowStatus
    ): DataSource.Factory<Int, CentralClassifierDetail>

    /**
     * Takes a SynchronizationRecord rather than a bare classifier; the delete use case writes its
     * DELETE records through this method.
     */
    suspend fun insert(centralClassifier: SynchronizationRecord<CentralClassifier>)

    suspend fun save(centralClassifier: CentralClassifier)

    suspend fun updateStatus(externalId: String, status: RowStatus)

    suspend fun getChildren(parentExternalId: String?, status: RowStatus) : List<CentralClassifier>

    suspend fun existsByStatus(status: RowStatus): Boolean
}
