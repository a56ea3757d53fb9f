/*
 * Converts an ExciseResponse into the ExciseStamp model. Named arguments bind each value by name,
 * so reordering ExciseStamp's constructor parameters cannot swap fields.
 */
package app.excise.di

import excise.ExciseResponse
import excise.model.ExciseStamp

/**
 * Internal, so it is visible only within this Kotlin module. It holds no state. If ExciseStamp
 * gains a parameter without a default, this call no longer compiles until that parameter is added.
 */
internal object ResponseMapper {

    /**
     * Copies fields one to one, under the same names.
     */
    fun map(response: ExciseResponse) = ExciseStamp(
        isVerified = response.isVerified,
        series = response.series,
        number = response.number,
        regionName = response.regionName,
        organization = response.organization,
        productGroup = response.productGroup,
        productName = response.productName,
        volume = response.volume,
        stampProducedDate = response.stampProducedDate,
        status = response.status,
        id = response.id,
        checkDate = response.checkDate,
        stampReceivedDate = response.stampReceivedDate,
        usid = response.usid,
        tradePointAddress = response.tradePointAddress,
    )
}
