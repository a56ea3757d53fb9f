/*
 * One-off UI commands that WriteOffCreateFragment turns into toasts, dialogs or back navigation,
 * one branch per subclass.
 */
package writeoffproduct.ui

import androidx.annotation.StringRes
import kz.soldanor.trinity.writeoffproduct.model.WriteOffItemDetail

sealed class WriteOffEffect {
    data class ShowMessage(@StringRes val messageResId: Int, val formatArgs: List<Any> = emptyList()) : WriteOffEffect()
    data class ShowEditScreen(val writeOffItemDetail: WriteOffItemDetail) : WriteOffEffect()
    object RemoveItem : WriteOffEffect()
    data class ShowConfirmDialog(val total: String) : WriteOffEffect()
    object NavigateBack : WriteOffEffect()
}
