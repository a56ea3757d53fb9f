/*
 * Defines two settings-related error singletons, each passing its own string resource id to
 * BaseError.
 */
package kz.soldanor.trinity.settings.model

import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError

sealed class SettingsError : BaseError() {
    object CouldNotRegisterCashier : BaseError(errorResId = R.string.could_not_register_kassa)
    object TerminalNameAlreadyExists : BaseError(errorResId = R.string.terminal_name_already_exists)
}
