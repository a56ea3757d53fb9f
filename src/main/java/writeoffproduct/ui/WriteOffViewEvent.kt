/*
 * Two screen events for write-off: an error that can also close the screen, and a message with
 * optional format arguments.
 */
package writeoffproduct.ui

import androidx.annotation.StringRes

sealed class WriteOffViewEvent {
    data class ShowError(
        @StringRes val errorResId: Int,
        val shouldCloseScreen: Boolean = false
    ) : WriteOffViewEvent()

    data class ShowMessage(
        @StringRes val messageResId: Int,
        val formatArgs: List<Any> = emptyList()
    ) : WriteOffViewEvent()
}
