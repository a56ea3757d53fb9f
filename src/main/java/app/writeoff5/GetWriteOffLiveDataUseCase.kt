/*
 * Returns the repository's LiveData for one write-off by id. Its value type is nullable, so
 * observers must handle a missing record.
 */
package app.writeoff5

import androidx.lifecycle.LiveData
import app.base.UseCase
import kz.soldanor.trinity.writeoff.model.WriteOff
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import writeoff.local.WriteOffRepository

class GetWriteOffLiveDataUseCase(
    private val writeoffLocalGateway: WriteOffRepository
) : UseCase<GetWriteOffLiveDataUseCase.Param, LiveData<WriteOff?>>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * The IO dispatcher covers only obtaining the LiveData object; the values it emits reach
     * observers through the LiveData itself.
     */
    override suspend fun execute(parameters: Param): LiveData<WriteOff?> =
        writeoffLocalGateway.getLiveWriteOffById(parameters.writeoffId)

    data class Param(val writeoffId: String)

}
