/*
 * Product record with names in three languages, codes and a BigDecimal price; only
 * centralClassifierCode may be null.
 */
package product

import java.math.BigDecimal

data class ProductInGroup(
    val id: String,
    val nameRu: String,
    val nameEn: String,
    val nameKz: String,
    val shortCode : String,
    val unitCode: String,
    val centralClassifierCode: String?,
    val price: BigDecimal,
    val order: Int
)
