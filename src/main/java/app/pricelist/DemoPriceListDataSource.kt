/*
 * Serves one fixed demo price list per organization without any network or storage. For
 * organization "42", its id is "priceListId_42", and its date is the moment of the call.
 */
package app.pricelist

import kz.soldanor.trinity.pricelist.domain.model.PriceList
import pricelist.api.PriceListFinder
import java.util.Date

class DemoPriceListDataSource : PriceListFinder {
    override suspend fun findByOrganization(organizationId: String): List<PriceList> {
        return listOf(
            PriceList(
                "priceListId_$organizationId",
                "",
                "Демо прайс-лист",
                "Демо прайс-лист",
                "Демо прайс-лист",
                organizationId,
                Date(),
            )
        )
    }
}
