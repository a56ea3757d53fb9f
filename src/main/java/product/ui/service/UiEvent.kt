package product.ui.service

import androidx.annotation.StringRes

sealed class UiEvent {
    /**
     * A message given only as a string resource id.
     */
    data class ShowMessage(@StringRes val messageResId: Int) : UiEvent()
    /**
     * A messageRes of 0 means no resource is given, because valid resource ids are never 0.
     */
    data class ShowFieldError(
        val field: CreateServiceViewModel.OperationTypeMapper,
        val remoteMessage: String = "",
        @StringRes val messageRes: Int = 0,
    ) : UiEvent()

    /**
     * Stands for "no event to handle".
     */
    object None : UiEvent()
}
