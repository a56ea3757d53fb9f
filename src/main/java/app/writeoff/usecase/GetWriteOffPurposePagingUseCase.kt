/*
 * Use case that returns the gateway's paging DataSource.Factory, running doWork on
 * Dispatchers.Default.
 */
package app.writeoff.usecase

import androidx.paging.DataSource
import app.base.UseCase
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetWriteOffPurposePagingUseCase(
    private val writeOffPurposeLocalGateway: WriteOffPurposeLocalGateway
) : UseCase<Unit, DataSource.Factory<Int, WriteOffPurpose>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Unit): DataSource.Factory<Int, WriteOffPurpose> {
        // Returns the factory without loading rows; pages load only once a paging consumer creates
        // a DataSource from it.
        return writeOffPurposeLocalGateway.getPagingSource()
    }
}
