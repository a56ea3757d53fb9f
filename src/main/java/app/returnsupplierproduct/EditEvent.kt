/*
 * Events of the edit flow, each a separate subtype that a receiver can match exhaustively.
 */
package app.returnsupplierproduct

import app.returnsupplierproduct.EditReturnSupplierProductViewModel.Field
import java.math.BigDecimal

sealed class EditEvent {
    data class CloseScreenSuccess(val count: BigDecimal, val amount: BigDecimal) : EditEvent()
    /**
     * Both message values have defaults, so a caller may supply only one of them.
     */
    data class ShowFieldError(
        val field: Field,
        val remoteMessage: String = "",
        val localMessage: Int = 0
    ) : EditEvent()
    data class ShowMessage(val errorResId: Int) : EditEvent()
}
