/*
 * Loads the price list whose id is stored in app preferences, on the IO dispatcher, and fails with
 * an IllegalStateException if the repository finds none.
 */
package pricelist.usecase

import app.base.UseCase
import kz.soldanor.trinity.pricelist.domain.model.PriceList
import app.util.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import pricelist.api.PriceListRepository

class GetPriceList(
    private val priceListLocalGateway: PriceListRepository,
    private val preferences: AppPreferences
) : UseCase<Unit, PriceList>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): PriceList =
        checkNotNull(priceListLocalGateway.findById(preferences.priceListId)) { "Current price list is not stored" }

}
