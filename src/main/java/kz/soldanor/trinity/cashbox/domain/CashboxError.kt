/*
 * Models cashbox failures as a sealed hierarchy over BaseError, so a `when` on it can cover every
 * case; each case hands a message, a string resource id, or both to the base constructor.
 */
package kz.soldanor.trinity.cashbox.domain

import androidx.annotation.StringRes
import app.cashbox.report.ResourceIds
import kz.soldanor.trinity.common.model.BaseError

sealed class CashboxError(
    override val message: String? = null,
    @StringRes override val errorResId: Int = 0,
) : BaseError(message, errorResId) {

    data class ShiftNotFound(override val message: String) :
        CashboxError(message, ResourceIds.barcodeLabelId)

    data class Validation(override val message: String) :
        CashboxError(message)

    data class ShiftAlreadyClosed(override val message: String) :
        CashboxError(message)

    data class ShiftOpenedMoreThan24Hours(override val message: String) :
        CashboxError(message)

    data class NotEnoughMoney(override val message: String) :
        CashboxError(message)

    /**
     * A singleton case with no message text; only the resource id is set.
     */
    object ProcessIdNotFound :
        CashboxError(errorResId = ResourceIds.barcodeHintId)

}
