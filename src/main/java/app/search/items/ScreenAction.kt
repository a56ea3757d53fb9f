/*
 * Defines the closed set of screen actions: scan a product with an optional weight, select a
 * product, show a string-resource message, or set the search text.
 */
package app.search.items

import androidx.annotation.StringRes
import app.product.search.SearchProduct
import java.math.BigDecimal

sealed class ScreenAction {
    data class ScanItem(val searchProduct: SearchProduct, val weight: BigDecimal?) : ScreenAction()
    data class SelectItem(val searchProduct: SearchProduct) : ScreenAction()
    data class ShowMessage(@StringRes val messageResId: Int) : ScreenAction()
    data class SetSearchText(val text: String) : ScreenAction()

}
