/*
 * Defines the closed set of errors for the FenmeRio domain as BaseError subtypes. The fixed cases
 * carry only a string resource id, while UnknownError carries a free-form message.
 */
package kz.soldanor.trinity.fenmerio.internal.domain.model

import androidx.annotation.StringRes
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.R

sealed class FenmeRioError(
    override val message: String? = null,
    @StringRes override val errorResId: Int = 0,
) : BaseError(message, errorResId) {
    object AuthCodeNotFound : FenmeRioError(errorResId = R.string.m_smart_sale_error_auth_code)
    object TerminalIdNotFound : FenmeRioError(errorResId = R.string.m_smart_sale_error_terminal_number)
    object TransactionIdNotFound : FenmeRioError(errorResId = R.string.m_smart_sale_error_trannsaction_number)
    object TerminalNotFound : FenmeRioError(errorResId = R.string.m_smart_sale_terminal_not_found)
    object AmountIsZero : FenmeRioError(errorResId = R.string.m_smart_sale_error_amount_is_zero)

    /**
     * Passes only the message, so errorResId stays at its default of 0.
     */
    data class UnknownError(override val message: String? = null) : FenmeRioError(message)
}
