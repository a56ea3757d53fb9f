/*
 * Defines one-off effects for an item screen: closing with an InitialBalanceItem, showing a
 * message, or marking one field with an error string resource.
 */
package initialbalance.ui

import androidx.annotation.StringRes
import kz.soldanor.trinity.initialbalance.model.InitialBalanceItem

sealed class ScreenEffect {

    data class CloseScreen(
        val initialBalanceItem: InitialBalanceItem
    ) : ScreenEffect()

    data class ShowMessage(
        @StringRes val errorResId: Int
    ) : ScreenEffect()

    data class ShowFieldError(
        val field: AcceptanceProductViewModel.Field,
        @StringRes val messageResId: Int
    ) : ScreenEffect()
}
