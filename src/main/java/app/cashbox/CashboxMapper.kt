/*
 * Converts payment-API response models for cashbox data into the cashbox and payment domain
 * models. toCheckOperation builds a CheckOperation and, for its cashbox field, calls
 * toCashboxParameters, which in turn calls toOfd for the nested OFD block. A whole check response
 * is therefore mapped in one nested pass. Each mapper copies fields one-to-one with no checks or
 * defaults.
 */
package app.cashbox

import kz.soldanor.trinity.cashbox.data.api.model.CashboxParameters
import kz.soldanor.trinity.cashbox.data.api.model.Ofd
import kz.soldanor.trinity.payment.data.api.model.CashboxParametersResponse
import kz.soldanor.trinity.payment.data.api.model.CheckOperationResponse
import kz.soldanor.trinity.payment.data.api.model.OfdResponse
import kz.soldanor.trinity.payment.model.CheckOperation

object CashboxMapper {
    /**
     * Only the nested OFD block goes through another mapper, toOfd; the other four fields pass
     * through unchanged.
     */
    fun toCashboxParameters(response: CashboxParametersResponse): CashboxParameters {
        return CashboxParameters(
            uniqueNumber = response.uniqueNumber,
            registrationNumber = response.registrationNumber,
            identityNumber = response.identityNumber,
            address = response.address,
            ofd = toOfd(response.ofd)
        )
    }

    fun toOfd(response: OfdResponse): Ofd {
        return Ofd(
            name = response.name,
            host = response.host,
            code = response.code
        )
    }

    /**
     * The cashbox field is mapped through toCashboxParameters, so the OFD data is mapped too;
     * every other field is copied as-is.
     */
    fun toCheckOperation(response: CheckOperationResponse): CheckOperation {
        return CheckOperation(
            checkNumber = response.checkNumber,
            dateTime = response.dateTime,
            offlineMode = response.offlineMode,
            cashboxOfflineMode = response.cashboxOfflineMode,
            cashbox = toCashboxParameters(response.cashbox),
            checkOrderNumber= response.checkOrderNumber,
            shiftNumber=response.shiftNumber,
            employeeName=response.employeeName,
            ticketUrl=response.ticketUrl
        )
    }
}
