/*
 * Error types for this module: three fixed errors carry only a string resource id, while
 * OperationFail and Unknown carry only a message.
 */
package kz.soldanor.trinity.valteren.internal.domain.model

import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.R

sealed class ValteRenError(message: String? = null, errorResId: Int = 0) : BaseError(message) {

    /**
     * Constructor values are stored as overrides of BaseError's members, so errorResId stays 0
     * when only a message is given.
     */
    override val errorResId: Int = errorResId
    override val message: String? = message

    object EmptyHost : ValteRenError(errorResId = R.string.empty_host)
    object EmptyTransactionNumber : ValteRenError(errorResId = R.string.empty_transaction_number)
    object AmountIsZero : ValteRenError(errorResId = R.string.amount_is_zero)

    data class OperationFail(
        override val message: String?,
    ) : ValteRenError(message = message)

    data class Unknown(
        override val message: String?,
    ) : ValteRenError(message = message)
}
