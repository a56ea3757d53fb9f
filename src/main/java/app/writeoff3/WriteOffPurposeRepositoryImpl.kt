/*
 * Implements WriteOffPurposeLocalGateway on top of the Room DAO, using WriteOffPurposeMapper to
 * convert between WriteOffPurposeEntity rows and WriteOffPurpose models in both directions. Each
 * method gets the DAO from the provider at call time, so this class keeps no DAO reference of its
 * own.
 */
package app.writeoff3

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.DataSource
import app.writeoff.usecase.WriteOffPurposeLocalGateway
import app.writeoff2.WriteOffPurposeMapper
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose

/**
 * Отвечает за локальное хранение и получение списка целей списания
 * */
class WriteOffPurposeRepositoryImpl(
    private val writeOffPurposeDaoProvider: WriteOffPurposeDaoProvider,
) : WriteOffPurposeLocalGateway {

    override suspend fun observeWriteOffPurposes(): LiveData<List<WriteOffPurpose>> {
        // The LiveData map reruns the mapper on every emission from Room, so observers get a new
        // model list whenever the table changes.
        return writeOffPurposeDaoProvider.getWriteOffPurposeDao().observeAll().map { entities ->
            WriteOffPurposeMapper.toPurposes(entities)
        }
    }

    override suspend fun saveWriteOffPurposes(writeOffPurposes: List<WriteOffPurpose>) {
        val entities = WriteOffPurposeMapper.toEntities(writeOffPurposes)
        // Room's REPLACE strategy overwrites rows whose code matches an incoming entity; rows with
        // other codes are left as they are.
        writeOffPurposeDaoProvider.getWriteOffPurposeDao().replaceAll(entities)
    }

    override fun getPagingSource(): DataSource.Factory<Int, WriteOffPurpose> {
        // mapByPage converts each page as it loads, so Room still handles page loading and
        // invalidation.
        return writeOffPurposeDaoProvider.getWriteOffPurposeDao().getPagingSourceFactory().mapByPage { WriteOffPurposeMapper.toPurposes(it) }
    }

    override suspend fun getWriteOffPurposeByCode(code: String): WriteOffPurpose? {
        return writeOffPurposeDaoProvider.getWriteOffPurposeDao().findByCode(code)?.let { WriteOffPurposeMapper.toPurpose(it) }
    }

    override suspend fun hasWriteOffPurposes(): Boolean {
        // An empty table gives a count of 0, so the result is false; one or more rows gives true.
        return writeOffPurposeDaoProvider.getWriteOffPurposeDao().count() > 0L
    }
}
