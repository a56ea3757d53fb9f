/*
 * Pairs an optional decimal total with an optional decimal count.
 */
package amounts

import java.math.BigDecimal

data class FactAmount(
    val total: BigDecimal?,
    val count: BigDecimal?
)
