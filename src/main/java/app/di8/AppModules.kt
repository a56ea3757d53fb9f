package app.di8

import app.permissions.PriceListPermission
import app.util.PermissionChecker
import app.util.UserPreferences
import p30.b_2
import p30.d_2
import p30.e_2
import pricelist.api.FeatureToggle
import pricelist.api.PriceListRepository
import pricelist.usecase.GetPriceList
import pricelist.usecase.GetPriceLists
import pricelist.usecase.IsPriceListPermitted
import s30.a_2
import y30.b

object AppModules {

    val module: a_2
        get() = b {
            configure()
        }
}

// Registers every price-list dependency as a single (one instance per scope) definition.
private fun a_2.configure() {
    val single = d_2.Single

    val featureToggle = b_2<FeatureToggle>(null, null, FeatureToggle::class)
    // FeatureToggle resolves to PriceListPermission, so everything asking for FeatureToggle,
    // including IsPriceListPermitted below, gets the PermissionChecker-backed implementation.
    featureToggle.n { PriceListPermission(e(PermissionChecker::class, null, null)) }
    featureToggle.o(single)
    a(featureToggle, e_2(false, false))

    // GetPriceList needs both the repository and user preferences, while GetPriceLists below needs
    // only the repository.
    val getPriceList = b_2<GetPriceList>(null, null, GetPriceList::class)
    getPriceList.n {
        GetPriceList(
            e(PriceListRepository::class, null, null),
            e(UserPreferences::class, null, null)
        )
    }
    getPriceList.o(single)
    a(getPriceList, e_2(false, false))

    val getPriceLists = b_2<GetPriceLists>(null, null, GetPriceLists::class)
    getPriceLists.n { GetPriceLists(e(PriceListRepository::class, null, null)) }
    getPriceLists.o(single)
    a(getPriceLists, e_2(false, false))

    val isPriceListPermitted = b_2<IsPriceListPermitted>(null, null, IsPriceListPermitted::class)
    // Depends on the FeatureToggle binding, not PriceListPermission directly, so changing that
    // binding changes this check.
    isPriceListPermitted.n { IsPriceListPermitted(e(FeatureToggle::class, null, null)) }
    isPriceListPermitted.o(single)
    a(isPriceListPermitted, e_2(false, false))
}
