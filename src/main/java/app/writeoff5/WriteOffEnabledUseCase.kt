/*
 * Reports synchronously whether write-off is enabled by calling isEnabled on the gateway, which is
 * imported under the WriteOffPermissionGateway alias.
 */
package app.writeoff5

import app.base.SyncUseCase
import app.writeoff.domain.WarehouseAccessGateway as WriteOffPermissionGateway

class WriteOffEnabledUseCase(
    private val writeOffPermissionGateway: WriteOffPermissionGateway
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean = writeOffPermissionGateway.isEnabled()

}
