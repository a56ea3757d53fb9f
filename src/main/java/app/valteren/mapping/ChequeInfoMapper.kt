/*
 * Builds a ChequeInfo from the network response. It delegates the method to PaymentMethodMapper,
 * copies the transaction id and takes the time property of the response date.
 */
package app.valteren.mapping

import cheque.ChequeInfo
import kz.soldanor.trinity.valteren.internal.data.model.ChequeInfoResponse

object ChequeInfoMapper {

    fun toDomain(response: ChequeInfoResponse): ChequeInfo =
        ChequeInfo(
            method = PaymentMethodMapper.toDomain(response.method),
            transactionId = response.transactionId,
            date = response.date.time
        )

}
