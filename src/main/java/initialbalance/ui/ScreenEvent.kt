/*
 * Lists one-off events the fragment handles: opening the edit dialog, showing a toast from a
 * resource with optional format arguments, or going back.
 */
package initialbalance.ui

import androidx.annotation.StringRes
import kz.soldanor.trinity.initialbalance.model.InitialBalanceItemDetail

sealed class ScreenEvent {

    data class ShowEditScreen(
        val initialBalanceItemDetail: InitialBalanceItemDetail
    ) : ScreenEvent()

    data class ShowMessage(
        @StringRes val messageResId: Int,
        val formatArgs: List<Any> = listOf()
    ) : ScreenEvent()

    object BackPressed : ScreenEvent()

}
