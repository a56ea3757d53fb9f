/*
 * Use case that forwards a list of write-off purposes to the gateway for saving, running doWork on
 * Dispatchers.Default.
 */
package app.writeoff.usecase

import app.base.UseCase
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SaveWriteOffPurposesUseCase(
    private val writeOffPurposeLocalGateway: WriteOffPurposeLocalGateway
) : UseCase<List<WriteOffPurpose>, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: List<WriteOffPurpose>) {
        // An empty list is passed through unchanged, so the gateway decides how it is handled.
        return writeOffPurposeLocalGateway.saveWriteOffPurposes(parameters)
    }
}
