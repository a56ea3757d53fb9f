/*
 * One-off UI events for the supplier screen: an error message, or a request to open the supplier
 * screen.
 */
package supplier2

import androidx.annotation.StringRes

sealed class SupplierEvent {
    data class ShowError(@StringRes val errorResId: Int) : SupplierEvent()

    /**
     * SupplierFragment turns a null supplierId into an empty string before navigating.
     */
    data class ShowSupplierScreen(
        @StringRes val titleResId: Int,
        val supplierId: String? = null
    ) : SupplierEvent()
}
