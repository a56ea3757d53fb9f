package app.excise.di

import excise.ExciseResponse
import excise.model.ExciseStamp

/**
 * Visible only inside this module.
 */
internal object ResponseMapper {

    /**
     * Copies fields one to one. Renamed: verified to isVerified, organization to organizationName,
     * status to verificationStatus.
     */
    fun map(response: ExciseResponse) = ExciseStamp(
        isVerified = response.verified,
        series = response.series,
        number = response.number,
        regionName = response.regionName,
        organizationName = response.organization,
        productGroup = response.productGroup,
        productName = response.productName,
        volume = response.volume,
        stampProducedDate = response.stampProducedDate,
        verificationStatus = response.status,
        recordId = response.recordId,
        checkDate = response.checkDate,
        stampReceivedDate = response.stampReceivedDate,
        usid = response.usid,
        tradePointAddress = response.tradePointAddress,
    )
}
