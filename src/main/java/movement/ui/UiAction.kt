/*
 * Internal one-off actions for the movement screens: show a message, show a validation error on a
 * CreateMovementViewModel field, or open a movement's product screen.
 */
package movement.ui

import kz.soldanor.trinity.movement.model.Movement

internal sealed class UiAction {

    data class ShowMessage(
        val messageResId: Int
    ) : UiAction()

    data class ShowFieldError(
        val field: CreateMovementViewModel.ValidationField,
        val errorResId: Int
    ) : UiAction()

    data class ShowMovementProductScreen(
        val movement: Movement,
        val outletToName: String,
        val warehouseToName: String
    ) : UiAction()
}
