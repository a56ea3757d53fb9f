/*
 * One-shot commands from the price list view model to its fragment: show a toast by string
 * resource or an error, print a label, or set the numpad's search text.
 */
package app.presentation

import androidx.annotation.StringRes
import app.data.ErrorMessage
import app.pricing.ProductLabel

sealed class ViewEvent {
    data class ShowErrorMessage(val ErrorMessage: ErrorMessage) : ViewEvent()

    data class ShowMessage(@StringRes val messageResId: Int) : ViewEvent()
    data class SetSearchText(val text: String) : ViewEvent()
    data class Print(val data: ProductLabel) : ViewEvent()
}
