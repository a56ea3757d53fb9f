package app.writeoff.usecase

import androidx.lifecycle.LiveData
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose

interface WriteOffPurposeLocalGateway {

    suspend fun observeWriteOffPurposes(): LiveData<List<WriteOffPurpose>>

    suspend fun saveWriteOffPurposes(writeOffPurposes: List<WriteOffPurpose>)

    /**
     * Unlike the other members this is not suspending, so it can be called outside a coroutine.
     */
    fun getPagingSource(): p3.c_2.c_3<Int, WriteOffPurpose>

    /**
     * Returns null for an unknown code, and callers must handle that case.
     */
    suspend fun getWriteOffPurposeByCode(code: String): WriteOffPurpose?

    suspend fun hasWriteOffPurposes(): Boolean
}
