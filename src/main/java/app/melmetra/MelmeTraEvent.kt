package app.melmetra

import androidx.annotation.StringRes

/**
 * Result of validating the cashbox choice: either close with an id or show an error.
 */
internal sealed class MelmeTraEvent {
    data class CloseDialog(val cashboxId: String): MelmeTraEvent()
    data class ShowFieldError(@StringRes val messageResId: Int): MelmeTraEvent()
}
