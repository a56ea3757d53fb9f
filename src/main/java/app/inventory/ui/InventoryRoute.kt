/*
 * Lists every event InventoryFragment can receive from its view model: a toast message or one of
 * four screens to open.
 */
package app.inventory.ui

sealed class InventoryRoute {

    data class ShowMessage(val messageResId: Int) : InventoryRoute()

    data class ShowCreateInventoryScreen(val inventoryId: String) : InventoryRoute()

    /**
     * isEditable decides which of two screens the fragment opens for this inventory.
     */
    data class ShowEditInventoryScreen(
        val inventoryId: String,
        val isEditable: Boolean
    ) : InventoryRoute()

    data class ShowPostingProductScreen(val postingId: String) : InventoryRoute()

    data class ShowWriteOffScreen(
        val inventoryId: String,
        val writeOffId: String
    ) : InventoryRoute()

}
