/*
 * Answers synchronously whether the gateway grants licensed store access. It uses the same gateway
 * that WriteOffEnabledUseCase asks about enablement.
 */
package app.writeoff5

import app.base.SyncUseCase
import app.writeoff.domain.WarehouseAccessGateway as WriteOffPermissionGateway

class WriteOffPermissionUseCase(
    private val writeOffPermissionGateway: WriteOffPermissionGateway
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean = writeOffPermissionGateway.hasLicensedStoreAccess()

}
