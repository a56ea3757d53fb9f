/*
 * Sealed set of one-off commands the catalog view model sends to CatalogProductsFragment: show a
 * toast, open an edit screen, set numpad text, or offer creation choices.
 */
package catalog.product.ui

import androidx.annotation.StringRes

sealed class ProductsViewEvent {

    data class ShowMessage(@StringRes val messageResId: Int) : ProductsViewEvent()
    data class ShowEditProductScreen(val catalogProductId: String) : ProductsViewEvent()
    data class ShowEditServiceScreen(val catalogProductId: String) : ProductsViewEvent()

    data class SetSearchText(val text: String) : ProductsViewEvent()

    object ShowCreateOptions : ProductsViewEvent()
}
