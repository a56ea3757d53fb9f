/*
 * Backs the return supplier purpose gateway with the DAO, fetching the DAO from its provider
 * inside every method. Saving converts domain purposes to entities through
 * ReturnSupplierPurposeMapper, and observing converts back through the same mapper. The existence
 * check compares the row count with zero.
 */
package app.returns.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.returnsupplier.mapper.ReturnSupplierPurposeMapper
import app.norlanex.ReturnSupplierPurposesLocalGateway
import kz.soldanor.trinity.returnsupplierpurpose.model.ReturnSupplierPurpose

internal class ReturnSupplierPurposeRepositoryImpl(
    private val returnSupplierPurposeDaoProvider: ReturnSupplierPurposeDaoProvider
) : ReturnSupplierPurposesLocalGateway {
    /**
     * An empty table gives false.
     */
    override suspend fun hasReturnSupplierPurposes(): Boolean =
        returnSupplierPurposeDaoProvider.getReturnSupplierPurposeDao().getCount() > 0

    /**
     * The mapper's output is passed as one list, so the whole save is a single insertAll call. An
     * empty input list still makes that call.
     */
    override suspend fun saveReturnSupplierPurposes(returnSupplierPurposes: List<ReturnSupplierPurpose>) {
        returnSupplierPurposeDaoProvider.getReturnSupplierPurposeDao().insertAll(
            ReturnSupplierPurposeMapper.toPurposeEntities(returnSupplierPurposes)
        )
    }

    /**
     * Every list from the DAO is mapped to domain purposes before it reaches observers.
     */
    override suspend fun observeReturnSupplierPurposes(): LiveData<List<ReturnSupplierPurpose>> =
        returnSupplierPurposeDaoProvider.getReturnSupplierPurposeDao().getAllLive()
            .map { ReturnSupplierPurposeMapper.toReturnSupplierPurposes(it) }
}
