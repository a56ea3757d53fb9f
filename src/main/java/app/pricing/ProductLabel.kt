/*
 * Immutable value holder for one product label's text fields, with amount and price kept as
 * BigDecimal.
 */
package app.pricing

import java.math.BigDecimal

data class ProductLabel(
	val barcode: String,
	val productName: String,
	val shortCode: String,
	val productAmount: BigDecimal,
	val measure: String,
	val price: BigDecimal,
	val organization: String
)
