/*
 * Loads one write-off by id on the IO dispatcher and treats a missing record as an error instead
 * of returning null.
 */
package app.writeoff5

import app.base.UseCase
import kz.soldanor.trinity.writeoff.model.WriteOff
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import writeoff.local.WriteOffRepository

class GetWriteOffUseCase(
    private val writeoffLocalGateway: WriteOffRepository,
) : UseCase<GetWriteOffUseCase.Param, WriteOff>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    override suspend fun execute(parameters: Param): WriteOff {
        // checkNotNull throws IllegalStateException when no write-off has this id, so callers get
        // either a WriteOff or an exception.
        return checkNotNull(writeoffLocalGateway.getWriteOffById(parameters.writeoffId))
    }

    data class Param(val writeoffId: String)

}
