/*
 * Sealed UI error events carrying either a resource id or message text.
 */
package app.product.group

sealed class UiEvent {
    data class ShowErrorId(val messageResId: Int) : UiEvent()
    data class ShowError(val message: String) : UiEvent()
}
