/*
 * Error carrying a plain text message, which defaults to empty, passed to BaseError.
 */
package kz.soldanor.trinity.mvisaqr

import kz.soldanor.trinity.common.model.BaseError

class RendaRexError(
    override val message: String = "",
) : BaseError(
    message = message,
)
