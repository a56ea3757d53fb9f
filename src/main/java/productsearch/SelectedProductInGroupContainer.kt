/*
 * Keeps the products ticked for the current search. It adds a product on check and removes it by
 * id on uncheck, and a new query empties the list.
 */
package productsearch

import product.ProductInGroup

data class SelectedProductInGroupContainer(
    private var query: String = "",
    val selectedProducts: MutableList<ProductInGroup> = mutableListOf(),
) {

    private fun addProduct(product: ProductInGroup) {
        // Adds without checking for the same id, so checking one product twice stores it twice.
        selectedProducts.add(product)
    }

    private fun removeProduct(product: ProductInGroup) {
        // Removes only the first entry with a matching id and returns at once. This also stops the
        // loop before it would read the changed list.
        for (p in selectedProducts) {
            if (p.id == product.id) {
                selectedProducts.remove(p)
                return
            }
        }
    }

    fun onCheckedChanged(product: ProductInGroup, checked: Boolean) {
        "onCheckedChanged, product: ${product.nameRu}, checked: $checked"
        if (checked)
            addProduct(product)
        else
            removeProduct(product)
    }

    fun onQueryChanged(newQuery: String) {
        "onQueryChanged: $newQuery"
        query = newQuery
        selectedProducts.clear()
    }
}
