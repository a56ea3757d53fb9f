/*
 * Room result row pairing an item entity with optional catalog product columns.
 */
package app.pricelist.data

import androidx.room.Embedded
import catalog2.CatalogProductRow

class PriceListItemWithDetails {
    @Embedded
    lateinit var priceListItem: PriceListItemEntity

    @Embedded
    var details: CatalogProductRow? = null
}
