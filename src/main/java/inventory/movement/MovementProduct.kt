/*
 * One product quantity within a movement, linked by movementId; the catalog detail may be absent.
 */
package inventory.movement

import java.math.BigDecimal
import kz.soldanor.trinity.product.model.CatalogProductDetail

data class MovementProduct(
    val id: String,
    val externalId: String,
    val catalogProductDetail: CatalogProductDetail?,
    val count: BigDecimal,
    val movementId: String
)
