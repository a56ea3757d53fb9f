package app.saledraft.model

import java.math.BigDecimal

/**
 * One line of a deferred receipt (draft): [count] units of the catalog product at [price].
 */
data class SaleDraftItem(
    val id: String,
    val catalogProductId: String,
    val draftId: String,
    val count: BigDecimal,
    val price: BigDecimal,
    val mark: String,
)
