/*
 * Fetches, on the IO dispatcher, the local gateway's LiveData list of return-to-supplier purposes
 * and returns it unchanged for the caller to observe.
 */
package app.norlanex

import androidx.lifecycle.LiveData
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.returnsupplierpurpose.model.ReturnSupplierPurpose

class GetReturnSupplierPurposesUseCase(
    private val localGateway: ReturnSupplierPurposesLocalGateway
) : UseCase<Unit, LiveData<List<ReturnSupplierPurpose>>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): LiveData<List<ReturnSupplierPurpose>> {
        return localGateway.observeReturnSupplierPurposes()
    }
}
