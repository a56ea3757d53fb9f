/*
 * Holds one stored product row of an acceptance, with its count and its purchase, extra and sale
 * prices.
 */
package app.acceptance4

import java.math.BigDecimal

data class AcceptanceProductEntity(
    val id: String,
    val externalId: String,
    val acceptanceId: String,
    val catalogProductId: String,
    val count: BigDecimal,
    val purchasePrice: BigDecimal,
    val extraPrice: BigDecimal,
    val isSaveSalePrice: Boolean,
    val salePrice: BigDecimal
) {
    companion object
}
