/*
 * Defines the closed set of one-off UI effects. They cover a sale screen with its items and
 * amount; alert, price, weight and edit dialogs; an error; a string-resource message; and Empty,
 * which carries no data.
 */
package sale.ui

import androidx.annotation.StringRes
import app.data.ErrorMessage
import java.math.BigDecimal
import kz.soldanor.trinity.sale.model.SaleItem

sealed class UiEffect {

    data class ShowSaleScreen(
        val products: List<SaleItem>,
        val amount: BigDecimal,
    ) : UiEffect()

    data class ShowAlertDialog(
        @StringRes val titleResId: Int,
        @StringRes val messageResId: Int,
        val catalogProductId: String,
    ) : UiEffect()

    data class ShowPriceDialog(
        val saleItem: SaleItem,
    ) : UiEffect()

    data class ShowWeightDialog(
        val saleItem: SaleItem,
    ) : UiEffect()

    data class ShowEditSaleItemDialog(
        val saleItem: SaleItem,
        val shouldCheckMaxProductCount: Boolean,
        val isCountFromTicket: Boolean,
    ) : UiEffect()

    data class ShowError(
        val errorMessage: ErrorMessage
    ) : UiEffect()

    /**
     * formatArgs defaults to an empty list, for messages whose string resource has no
     * placeholders.
     */
    data class ShowMessage(
        @StringRes val messageResId: Int,
        val formatArgs: List<Any?> = listOf(),
    ) : UiEffect()

    object Empty : UiEffect()
}
