/*
 * Events the sale product edit screen reacts to: idle, a field error, a general error message, or
 * success carrying a discount sum.
 */
package sale.ui

import app.data.ErrorMessage
import java.math.BigDecimal

sealed class EditSaleProductEvent {

    object Idle : EditSaleProductEvent()

    data class ShowFieldError(
        val field: DiscountViewModel.DiscountField,
        val remoteMessage: String = "",
        val localMessage: Int = 0
    ) : EditSaleProductEvent()

    data class ShowErrorMessage(val errorMessage: ErrorMessage) : EditSaleProductEvent()

    data class SuccessScreenSuccess(val discountSum: BigDecimal) : EditSaleProductEvent()
}
