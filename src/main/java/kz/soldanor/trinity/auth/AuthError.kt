/*
 * Authentication failures carry either a message string or a string resource id; the defaults are
 * an empty message and id 0, so objects built without arguments carry neither.
 */
package kz.soldanor.trinity.auth

import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError

sealed class AuthError(
    override val message: String = "",
    override val errorResId: Int = 0
) : BaseError(message) {
    data class AuthenticationFailed(override val message: String) : AuthError(message)
    object AttemptLimitError : AuthError()
    object InvalidLoginPassword : AuthError()
    /**
     * Only this case and CashboxNotFound set errorResId; every other case leaves it 0.
     */
    object OrganizationNotFound : AuthError(errorResId = R.string.user_has_no_organization)
    object CashboxNotFound : AuthError(errorResId = R.string.error_active_cashbox_not_found)
    data class ValidationError(override val message: String) : AuthError(message)
}
