/*
 * Accepts a catalog product only if its type is PRODUCT and its short code matches none of the
 * excluded codes.
 */
package app.util

import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.product.model.CatalogProduct

object ProductFilter {

    fun isProductAllowed(catalogProduct: CatalogProduct): Boolean {
        return excludedCodes.none { it.shortCode == catalogProduct.shortCode }
                && catalogProduct.type == CatalogItemType.PRODUCT
    }

}
