/*
 * Closed set of one-off screen events in the product creation flow: a field error, a dismissal, a
 * message by string resource, or a new short code.
 */
package app.product.create

import androidx.annotation.StringRes

sealed class SaleUiEvent {
    data class ShowFieldError(
        val field: CreateProductViewModel.Field,
        val remoteMessage: String = "",
        @StringRes val error: Int = 0,
    ) : SaleUiEvent()

    object Dismiss : SaleUiEvent()

    data class ShowMessage(@StringRes val errorResId: Int) : SaleUiEvent()

    data class SetShortCode(val shortCode: String) : SaleUiEvent()
}
