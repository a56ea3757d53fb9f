/*
 * A synchronous use case with no input that reports whether acceptance is enabled by delegating
 * entirely to the permission gateway.
 */
package acceptance.domain

import acceptance.gateway.AcceptancePermissionGateway
import app.base.SyncUseCase

class IsAcceptanceEnabledUseCase(private val acceptancePermissionGateway: AcceptancePermissionGateway) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return acceptancePermissionGateway.isEnabled()
    }
}
