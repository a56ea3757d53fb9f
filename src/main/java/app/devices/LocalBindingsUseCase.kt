/*
 * Exposes every locally stored device binding as a flow by passing straight through to the API
 * client's getAll.
 */
package app.devices

import app.base.SyncUseCase
import device.ApiClient
import device.BindDeviceDetail
import kotlinx.coroutines.flow.Flow

class LocalBindingsUseCase(
    private val deviceBindingLocalGateway: ApiClient
) : SyncUseCase<Unit, Flow<List<BindDeviceDetail>>>() {

    override fun doWork(parameters: Unit): Flow<List<BindDeviceDetail>> = deviceBindingLocalGateway.getAll()
}
