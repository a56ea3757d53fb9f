/*
 * Error for a failure of no specific kind; its optional message goes to BaseError.
 */
package kz.soldanor.trinity.common.model

class UnknownError(message: String? = null) : BaseError(message)
