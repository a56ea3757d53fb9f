/*
 * Pairs a catalog product row with its nullable purchase price.
 */
package catalog2

import java.math.BigDecimal

data class CatalogProductAcceptanceEntity constructor(
    val catalogProductDetailEntity: CatalogProductRow,
    val purchasePrice: BigDecimal?,
) {
    companion object
}
