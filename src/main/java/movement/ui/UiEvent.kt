/*
 * Events MovementFragment reacts to: a toast message, opening a movement's product screen, or
 * NoOp, which opens movement creation.
 */
package movement.ui

import kz.soldanor.trinity.movement.model.Movement

sealed class UiEvent {

    data class ShowMessage(
            val messageResId: Int
    ) : UiEvent()

    data class ShowMovementProductScreen(
            val movement: Movement,
            val outletToName: String,
            val warehouseToName: String
    ) : UiEvent()

    object NoOp : UiEvent()
}
