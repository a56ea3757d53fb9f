/*
 * Closed set of events for the UI to react to: bare signal objects, or data classes carrying the
 * values the UI needs.
 */
package inventory.create

import app.data.ErrorMessage
import kz.soldanor.trinity.inventoryitem.model.InventoryItemDetail
import java.math.BigDecimal

sealed class UiEvent {
    object Refresh : UiEvent()
    /**
     * formatArgs defaults to empty, for messages with no placeholders.
     */
    data class ShowMessage(val messageResId: Int, val formatArgs: List<Any?> = emptyList()) : UiEvent()
    data class ShowErrorMessage(val errorMessage: ErrorMessage) : UiEvent()

    object ShowLoading : UiEvent()
    object HideLoading : UiEvent()
    data class ShowEditDialog(val inventoryItemDetail: InventoryItemDetail) : UiEvent()
    data class ShowPostingScreen(val inventoryId: String, val amount: BigDecimal) : UiEvent()
    data class ShowWriteOffScreen(val inventoryId: String, val amount: BigDecimal) : UiEvent()

}
