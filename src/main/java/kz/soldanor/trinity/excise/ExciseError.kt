/*
 * Defines the closed set of excise-stamp failures, each with an empty message and a string
 * resource for display.
 */
package kz.soldanor.trinity.excise

import androidx.annotation.StringRes
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError

sealed class ExciseError(override val message: String = "", @StringRes override val errorResId: Int) : BaseError(message) {

    object ExciseStampNotFound : ExciseError("", R.string.excise_stamp_not_found)

    /**
     * Uses the same string resource as ExciseStampNotFound, so both cases show identical text.
     */
    object InvalidExciseError : ExciseError("", R.string.excise_stamp_not_found)
}
