/*
 * Asks the local central classifier repository whether any row with the requested status exists,
 * running that suspend query as a use case.
 */
package app.lordenix.usecase

import app.base.UseCase
import app.lordenix.CentralClassifierRepository
import app.common.RowStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CheckCentralClassifierUseCase(
    private val centralClassifierLocalGateway: CentralClassifierRepository,
) : UseCase<CheckCentralClassifierUseCase.Param, Boolean>() {
    /**
     * Overrides the base dispatcher with Dispatchers.IO, since the only work is a repository
     * query.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    data class Param(
        val status: RowStatus = RowStatus.ACTIVE,
    )

    /**
     * Status defaults to ACTIVE, so Param() asks whether any active classifier exists locally.
     */
    override suspend fun doWork(parameters: Param): Boolean {
        return centralClassifierLocalGateway.existsByStatus(
            status = parameters.status
        )
    }
}
