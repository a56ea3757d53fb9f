package app.writeoff.usecase

import app.base.UseCase
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetWriteOffPurposePagingUseCase(
    private val writeOffPurposeLocalGateway: WriteOffPurposeLocalGateway
) : UseCase<Unit, p3.c_2.c_3<Int, WriteOffPurpose>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Passes the gateway's paging source through unchanged; this use case adds no filtering.
     */
    override suspend fun doWork(parameters: Unit): p3.c_2.c_3<Int, WriteOffPurpose> {
        return writeOffPurposeLocalGateway.getPagingSource()
    }
}
