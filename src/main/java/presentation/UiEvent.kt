/*
 * Sealed set of screen events, so a when over them is exhaustive: field errors hold remote text
 * with an optional local resource, while messages and errors hold resource ids.
 */
package presentation

import app.data.StringResource
import kz.soldanor.trinity.supplier.model.Supplier

sealed class UiEvent {
    data class ShowFieldError(
        val field: InputField,
        val remoteMessage: String = "",
        val localMessage: StringResource? = null,
    ) : UiEvent()

    data class ShowMessage(val errorResId: Int) : UiEvent()
    data class ShowError(val errorResId: Int, val isCloseScreen: Boolean) : UiEvent()
    data class CloseScreen(val supplier: Supplier) : UiEvent()
}
