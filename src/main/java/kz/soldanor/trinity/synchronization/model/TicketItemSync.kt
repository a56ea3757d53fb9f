/*
 * Plain data record for one ticket line; mark is the only nullable field.
 */
package kz.soldanor.trinity.synchronization.model

import androidx.annotation.Keep

@Keep
data class TicketItemSync(
    val externalId: String,
    val count: Double,
    val price: Double,
    val catalogProductExternalId: String,
    val mark: String?,
    val unitCode: String
)
