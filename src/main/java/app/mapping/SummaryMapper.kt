/*
 * Maps a nullable FactAmount to amounts.FactAmount, and a null input gives null total and count.
 */
package app.mapping

import fact.amount.FactAmount

object SummaryMapper {
    fun toModel(entity: FactAmount?) =
        amounts.FactAmount(
            total = entity?.total,
            count = entity?.count
        )
}
