/*
 * Wires the price-list feature into Koin: a FeatureToggle backed by PermissionChecker, plus three
 * use cases that draw on PriceListRepository, UserPreferences or that toggle.
 */
package app.di8

import app.permissions.PriceListPermission
import app.util.PermissionChecker
import app.util.UserPreferences
import pricelist.api.FeatureToggle
import pricelist.api.PriceListRepository
import pricelist.usecase.GetPriceList
import pricelist.usecase.GetPriceLists
import pricelist.usecase.IsPriceListPermitted
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {

    /**
     * A getter rather than a stored value, so every read builds a new Module.
     */
    val module: Module
        get() = module {
            configure()
        }
}

// Registers every price-list dependency as a single (one instance per scope) definition.
private fun Module.configure() {
    single<FeatureToggle> { PriceListPermission(get(PermissionChecker::class, null, null)) }
    single<GetPriceList> {
        GetPriceList(
            get(PriceListRepository::class, null, null),
            get(UserPreferences::class, null, null)
        )
    }
    single<GetPriceLists> { GetPriceLists(get(PriceListRepository::class, null, null)) }
    // Gets FeatureToggle, which resolves to the PriceListPermission defined above.
    single<IsPriceListPermitted> { IsPriceListPermitted(get(FeatureToggle::class, null, null)) }
}
