package app.lordenix.usecase

import app.base.UseCase
import app.lordenix.LordeNixRepository
import app.common.RowStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CheckLordeNixUseCase(
    private val lordeNixLocalGateway: LordeNixRepository,
) : UseCase<CheckLordeNixUseCase.Param, Boolean>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    data class Param(
        val status: RowStatus = RowStatus.ACTIVE,
    )

    /**
     * Status defaults to ACTIVE, so Param() asks whether any active classifier exists locally.
     */
    override suspend fun doWork(parameters: Param): Boolean {
        return lordeNixLocalGateway.existsByStatus(
            status = parameters.status
        )
    }
}
