/*
 * Shift errors as BaseError subtypes keyed by a string resource; the one case reports an unopened
 * fiscal shift.
 */
package kz.soldanor.trinity.shift

import androidx.annotation.StringRes
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError

sealed class ShiftError(@StringRes override val errorResId: Int) : BaseError(errorResId = errorResId) {
    object FiscalShiftNotOpened : ShiftError(R.string.error_fiscal_shift_open)
}
