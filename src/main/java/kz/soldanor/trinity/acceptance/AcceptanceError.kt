/*
 * Acceptance errors as nested singletons, each passing a string resource id to BaseError; the
 * private constructor stops subclassing elsewhere.
 */
package kz.soldanor.trinity.acceptance

import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError

abstract class AcceptanceError private constructor(
    override val errorResId: Int
) : BaseError(errorResId = errorResId) {

    // Приемка не найдена
    object AcceptanceNotFound : AcceptanceError(R.string.error_acceptance_not_found)
}
