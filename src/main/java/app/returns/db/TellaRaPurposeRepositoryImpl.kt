package app.returns.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.tellara.mapper.TellaRaPurposeMapper
import app.norlanex.TellaRaPurposesLocalGateway
import kz.soldanor.trinity.returnsupplierpurpose.model.TellaRaPurpose

internal class TellaRaPurposeRepositoryImpl(
    private val tellaRaPurposeDaoProvider: TellaRaPurposeDaoProvider
) : TellaRaPurposesLocalGateway {
    /**
     * An empty table gives false.
     */
    override suspend fun hasTellaRaPurposes(): Boolean =
        tellaRaPurposeDaoProvider.getTellaRaPurposeDao().getCount() > 0

    override suspend fun saveTellaRaPurposes(tellaRaPurposes: List<TellaRaPurpose>) {
        tellaRaPurposeDaoProvider.getTellaRaPurposeDao().insertAll(
            TellaRaPurposeMapper.toPurposeEntities(tellaRaPurposes)
        )
    }

    /**
     * Every list from the DAO is mapped to domain purposes before it reaches observers.
     */
    override suspend fun observeTellaRaPurposes(): LiveData<List<TellaRaPurpose>> =
        tellaRaPurposeDaoProvider.getTellaRaPurposeDao().getAllLive()
            .map { TellaRaPurposeMapper.toTellaRaPurposes(it) }
}
