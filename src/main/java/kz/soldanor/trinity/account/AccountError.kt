/*
 * Failure types for account operations; Email wraps a message and hands it to BaseError.
 */
package kz.soldanor.trinity.account

import kz.soldanor.trinity.common.model.BaseError

sealed class AccountError(override val message: String) : BaseError(message) {
    data class Email(override val message: String) : AccountError(message)
}
