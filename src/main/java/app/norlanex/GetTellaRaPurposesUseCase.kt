package app.norlanex

import androidx.lifecycle.LiveData
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.returnsupplierpurpose.model.TellaRaPurpose

class GetTellaRaPurposesUseCase(
    private val localGateway: TellaRaPurposesLocalGateway
) : UseCase<Unit, LiveData<List<TellaRaPurpose>>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The result is LiveData, so callers observe it for the list instead of getting a one-time
     * value.
     */
    override suspend fun doWork(parameters: Unit): LiveData<List<TellaRaPurpose>> {
        return localGateway.observeTellaRaPurposes()
    }
}
