/*
 * Errors for the PridaVo flow, built on BaseError. The fixed cases are singleton objects that
 * carry only a string resource id and no message. OperationFail and Unknown are data classes that
 * carry a text message and leave errorResId at its default of 0.
 */
package kz.soldanor.trinity.pridavo.internal.domain.model

import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.R

sealed class PridaVoError(
    override val message: String? = null,
    override val errorResId: Int = 0,
) : BaseError(message = message) {

    object EmptyHost : PridaVoError(errorResId = R.string.error_empty_host)

    object AlreadyRegistered : PridaVoError(errorResId = R.string.error_already_registered)

    object CashlessPaymentIdNotFound :
        PridaVoError(errorResId = R.string.error_cashless_payment_id_not_found)

    object AmountIsZero : PridaVoError(errorResId = R.string.error_amount_is_zero)

    object EmptyTransactionNumber :
        PridaVoError(errorResId = R.string.error_empty_transaction_number)

    data class OperationFail(override val message: String?) : PridaVoError(message = message)

    data class Unknown(override val message: String? = null) : PridaVoError(message = message)
}
