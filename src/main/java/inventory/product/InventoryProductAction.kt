package inventory.product

import app.data.ErrorMessage

/**
 * One-off actions the inventory product view model asks its fragment to perform.
 */
sealed class InventoryProductAction {

    data class ShowMessage(val message: ErrorMessage) : InventoryProductAction()

    data class ShowRelatedPosting(val postingId: String) : InventoryProductAction()

    data class ShowRelatedWriteOff(val writeOffId: String) : InventoryProductAction()
}
