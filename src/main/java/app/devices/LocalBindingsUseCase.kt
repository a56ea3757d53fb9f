package app.devices

import app.base.SyncUseCase
import devicebinding.DeviceBinding
import devicegateway.ApiClient
import kotlinx.coroutines.flow.Flow

internal class LocalBindingsUseCase(
    private val galviMexLocalGateway: ApiClient
) : SyncUseCase<Unit, Flow<List<DeviceBinding>>>() {

    /**
     * Takes no input and returns the gateway's flow unchanged.
     */
    override fun doWork(parameters: Unit): Flow<List<DeviceBinding>> = galviMexLocalGateway.getAll()
}
