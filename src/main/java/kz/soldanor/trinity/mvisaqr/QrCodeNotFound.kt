/*
 * Error type whose message comes from a localized string resource instead of text.
 */
package kz.soldanor.trinity.mvisaqr

import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError

class QrCodeNotFound : BaseError(
    errorResId = R.string.error_qr_code_not_found
)
