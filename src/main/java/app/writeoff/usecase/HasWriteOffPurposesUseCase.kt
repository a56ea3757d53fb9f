/*
 * Use case that asks the gateway whether any write-off purposes are stored, on
 * Dispatchers.Default.
 */
package app.writeoff.usecase

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class HasWriteOffPurposesUseCase(
    private val writeOffPurposeLocalGateway: WriteOffPurposeLocalGateway
) : UseCase<Unit, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Unit): Boolean {
        // The answer comes straight from the gateway, with no caching here.
        return writeOffPurposeLocalGateway.hasWriteOffPurposes()
    }
}
