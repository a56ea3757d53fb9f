package app.screen.action

import kz.soldanor.trinity.R

/**
 * Messages the outlet picker reports: the field errors for a missing outlet or warehouse, and the
 * failure of the save.
 */
object MessageRes {
    val OUTLET: Int get() = R.string.required_field
    val WAREHOUSE: Int get() = R.string.required_field
    val SAVE_ERROR: Int get() = R.string.could_not_save_outlet
}
