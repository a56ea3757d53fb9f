/*
 * Closed set of screen states: idle, loading, success and dismissal carry no data, while the
 * others carry resource ids, format arguments, a close flag, or a product position to edit.
 */
package acceptance4

import acceptance.model.AcceptanceProductPosition

sealed class ViewState {
    object Idle : ViewState()
    object Loading : ViewState()
    object Success : ViewState()
    object Dismiss : ViewState()

    data class ShowError(val errorResId: Int, val shouldCloseScreen: Boolean = false) : ViewState()

    data class ShowMessage(val messageResId: Int, val formatArgs: List<Any> = emptyList()) : ViewState()

    data class PdfGenerate(val errorResId: Int) : ViewState()

    data class ShowEditProductDialog(val acceptanceProductPosition: AcceptanceProductPosition, val isReadOnly: Boolean) : ViewState()
}
