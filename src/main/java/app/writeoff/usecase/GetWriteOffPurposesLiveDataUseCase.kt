/*
 * Use case that fetches the gateway's observable list of write-off purposes, running doWork on
 * Dispatchers.Default.
 */
package app.writeoff.usecase

import androidx.lifecycle.LiveData
import app.base.UseCase
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetWriteOffPurposesLiveDataUseCase(
    private val writeOffPurposeLocalGateway: WriteOffPurposeLocalGateway
) : UseCase<Unit, LiveData<List<WriteOffPurpose>>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Unit): LiveData<List<WriteOffPurpose>> {
        // The gateway's LiveData is returned as is; callers observe it for values, as this call
        // reads none.
        return writeOffPurposeLocalGateway.observeWriteOffPurposes()
    }

}
