/*
 * Sealed set of outcomes an inventory edit screen emits: save an item's counted quantity and
 * price, show an error, or remove a product.
 */
package app.inventory.edit

import app.data.ErrorMessage
import java.math.BigDecimal

sealed class InventoryEditAction {

    data class EditInventoryProduct(
        val productId: String,
        val countFact: BigDecimal,
        val price: BigDecimal
    ) : InventoryEditAction()

    data class ShowErrorMessage(
        val errorMessage: ErrorMessage
    ) : InventoryEditAction()

    data class RemoveProduct(
        val productId: String
    ) : InventoryEditAction()
}
