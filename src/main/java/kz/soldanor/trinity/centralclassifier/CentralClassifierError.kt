/*
 * Errors of the central classifier feature, each carrying the string resource that BaseError shows
 * to the user.
 */
package kz.soldanor.trinity.centralclassifier

import androidx.annotation.StringRes
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError

sealed class CentralClassifierError(
    @StringRes override val errorResId: Int,
) : BaseError(errorResId = errorResId) {

    object CentralClassifierNotFound :
        CentralClassifierError(R.string.error_central_classifier_not_found)
}
