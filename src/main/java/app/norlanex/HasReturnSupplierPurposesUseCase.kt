/*
 * Asks the local gateway, on the IO dispatcher, whether any return-to-supplier purposes are
 * stored, and returns that answer unchanged.
 */
package app.norlanex

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class HasReturnSupplierPurposesUseCase(
    private val localGateway: ReturnSupplierPurposesLocalGateway
) : UseCase<Unit, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): Boolean {
        return localGateway.hasReturnSupplierPurposes()
    }
}
