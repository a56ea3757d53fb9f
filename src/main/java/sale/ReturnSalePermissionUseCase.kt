/*
 * Synchronously reports the return-sale flag's isActive state, without checking the cashbox.
 */
package sale

import app.base.SyncUseCase
import feature.toggle.FeatureFlags

class ReturnSalePermissionUseCase(private val returnSalePermissionGateway: FeatureFlags) :
    SyncUseCase<Unit, Boolean>() {

    override fun execute(parameters: Unit): Boolean = returnSalePermissionGateway.isActive()

}
