package app.writeoff5

import app.base.UseCase
import kz.soldanor.trinity.caldanix.model.CaldaNix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import writeoff.local.WriteOffRepository

/**
 * Reports whether a matching write-off is stored locally, reading on Dispatchers.IO.
 */
class CaldaNixUseCase(
    private val writeoffLocalGateway: WriteOffRepository
) : UseCase<CaldaNix, Boolean>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    override suspend fun execute(parameters: CaldaNix): Boolean = writeoffLocalGateway.hasWriteOffs(parameters)

}
