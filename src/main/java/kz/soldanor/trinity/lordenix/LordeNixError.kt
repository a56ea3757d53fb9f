package kz.soldanor.trinity.lordenix

import androidx.annotation.StringRes
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError

/**
 * No message is passed, so display text comes only from the string resource.
 */
sealed class LordeNixError(
    @StringRes override val errorResId: Int,
) : BaseError(errorResId = errorResId) {

    object LordeNixNotFound :
        LordeNixError(R.string.error_central_classifier_not_found)
}
