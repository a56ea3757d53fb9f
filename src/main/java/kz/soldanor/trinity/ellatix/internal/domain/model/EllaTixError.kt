/*
 * Sealed error hierarchy for this payment flow. ResponseError carries a numeric code and a text
 * message. Each fixed failure is a singleton that holds only a string resource id. Text-based
 * errors leave errorResId at 0, and resource-based ones leave message null, so callers must check
 * which one is set before showing it.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.StringRes
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.R

sealed class EllaTixError private constructor(
    override val message: String? = null,
    @StringRes override val errorResId: Int = 0
) : BaseError(message) {

    data class ResponseError(val code: Int, override val message: String?) :
        EllaTixError(message)

    object AmountIsZero : EllaTixError(errorResId = R.string.amount_is_zero)
    object PelneLinAppNotFound : EllaTixError(errorResId = R.string.pelnelin_app_not_found)
    object OperationCanceled : EllaTixError(errorResId = R.string.operation_canceled)
    object EmptyHost : EllaTixError(errorResId = R.string.empty_pelnelin_host)
    object EmptyOperationDay : EllaTixError(errorResId = R.string.empty_operation_day)
    object EmptyTerminalId : EllaTixError(errorResId = R.string.empty_pelnelin_terminal_id)
    object EmptyTransactionNumber : EllaTixError(errorResId = R.string.empty_transaction_number)
    object Busy : EllaTixError(errorResId = R.string.sp_is_busy)
}
