/*
 * Sealed set of failures for this module, passed up as BaseError so callers can match on each
 * case. Each singleton case points at a string resource, and three of them share the general error
 * text; Unknown instead carries a raw message and keeps resource id 0.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.StringRes
import kz.soldanor.trinity.common.model.BaseError
import resources.ErrorType

sealed class GarvelinError(
    override val message: String? = null,
    @StringRes override val errorResId: Int = 0
) : BaseError(message) {

    object WriteDataFail : GarvelinError(errorResId = ErrorType.errorGeneral)
    object ResponseNotFound : GarvelinError(errorResId = ErrorType.errorGeneral)
    object EmptyHost : GarvelinError(errorResId = ErrorType.errorEmptyHost)
    object EmptyDeviceId : GarvelinError(errorResId = ErrorType.errorEmptyDeviceId)
    object AmountIsZero : GarvelinError(errorResId = ErrorType.errorAmountIsZero)
    object TerminalNotFound : GarvelinError(errorResId = ErrorType.errorGeneral)
    data class Unknown(override val message: String?) : GarvelinError(message)
}
