/*
 * Pairs non-null count, price and amount with the product's CatalogProductDetail.
 */
package posting

import java.math.BigDecimal
import kz.soldanor.trinity.product.model.CatalogProductDetail

data class PostingItemDetail(
    val count: BigDecimal,
    val price: BigDecimal,
    val amount: BigDecimal,
    val catalogProductDetail: CatalogProductDetail
)
