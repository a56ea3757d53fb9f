/*
 * Commands for the view: show a message, mark a field error, close with the chosen outlet, or go
 * back.
 */
package app.screen.action

import app.common.Outlet

sealed class ScreenAction {
    data class ShowMessage(val messageResId: Int) : ScreenAction()
    data class ShowFieldError(val field: SelectOutletViewModel.Kind, val messageResId: Int) : ScreenAction()
    data class CloseScreen(val outlet: Outlet, val cashboxId: String?, val warehouseId: String) : ScreenAction()
    object Back : ScreenAction()
}
