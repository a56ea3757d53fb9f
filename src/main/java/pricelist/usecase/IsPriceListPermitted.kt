/*
 * Synchronously reports whether price lists are permitted by asking a feature toggle whether it is
 * enabled.
 */
package pricelist.usecase

import app.base.SyncUseCase
import pricelist.api.FeatureToggle

class IsPriceListPermitted(
    private val priceListPermissionGateway: FeatureToggle
) : SyncUseCase<Unit, Boolean>() {
    override fun doWork(parameters: Unit): Boolean {
        return priceListPermissionGateway.isEnabled()
    }
}
