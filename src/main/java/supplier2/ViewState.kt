/*
 * Supplier items to display and the empty-list message string resource.
 */
package supplier2

import app.list.item.SupplierItem

data class ViewState(
    val suppliers: List<SupplierItem>,
    val emptyStateMessageResId: Int
)
