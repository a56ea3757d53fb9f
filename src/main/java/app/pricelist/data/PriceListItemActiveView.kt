/*
 * Wraps a price list item entity whose columns Room embeds flatly.
 */
package app.pricelist.data

import androidx.room.Embedded

data class PriceListItemActiveView(
    @Embedded
    val priceListItemEntity: PriceListItemEntity,
) {
    companion object
}
