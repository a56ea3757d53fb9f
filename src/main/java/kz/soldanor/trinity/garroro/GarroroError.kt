/*
 * Failures of the Garroro terminal operations as BaseError subtypes: each fixed object points to a
 * localized string resource, while Fail carries free text instead.
 */
package kz.soldanor.trinity.garroro

import androidx.annotation.StringRes
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError

sealed class GarroroError(
    override val message: String? = null,
    @StringRes override val errorResId: Int = 0
) : BaseError() {

    /**
     * Fail keeps its own message and leaves errorResId at 0.
     */
    data class Fail(override val message: String?) : GarroroError()

    object Payment : GarroroError(errorResId = R.string.cant_send_sell_command_terminal)

    object Refund : GarroroError(errorResId = R.string.cant_send_return_sell_command_terminal)

    object Status : GarroroError(errorResId = R.string.cant_send_status_command_terminal)

    object TransactionIdNotFound : GarroroError(errorResId = R.string.garroro_error_empty_transaction_id)
}
