/*
 * Local storage contract for write-off purposes, used by the use cases in this package.
 */
package app.writeoff.usecase

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose

interface WriteOffPurposeLocalGateway {

    suspend fun observeWriteOffPurposes(): LiveData<List<WriteOffPurpose>>

    suspend fun saveWriteOffPurposes(writeOffPurposes: List<WriteOffPurpose>)

    /**
     * Not suspending, unlike the other members, so it can be called outside a coroutine.
     */
    fun getPagingSource(): DataSource.Factory<Int, WriteOffPurpose>

    /**
     * A nullable result, so callers must handle a code with no match.
     */
    suspend fun getWriteOffPurposeByCode(code: String): WriteOffPurpose?

    suspend fun hasWriteOffPurposes(): Boolean
}
