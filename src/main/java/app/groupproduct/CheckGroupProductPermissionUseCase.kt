/*
 * Answers synchronously, taking no parameters, whether the injected FeatureToggle is enabled.
 */
package app.groupproduct

import app.base.SyncUseCase
import app.product.groups.FeatureToggle

class CheckGroupProductPermissionUseCase(private val groupProductPermissionGateway: FeatureToggle) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean = groupProductPermissionGateway.isEnabled()

}
