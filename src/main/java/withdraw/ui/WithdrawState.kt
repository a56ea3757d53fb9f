package withdraw.ui

import androidx.annotation.StringRes
import app.data.ErrorMessage

/**
 * States of withdraw screen
 */
sealed class WithdrawState {
    /**
     * State sent when the withdraw has been done
     */
    object Idle : WithdrawState()

    /**
     * State for showing message
     */
    data class ShowMessage(val errorMessage: ErrorMessage) : WithdrawState()

    /**
     * State for showing errors in the field
     *
     * @param field is an input to show error to.
     * @param remoteMessage is an error message text.
     * @param localMessage is a string resource id for a local error text.
     */
    data class ShowFieldError(
        val field: WithdrawViewModel.WithdrawField,
        val remoteMessage: String = "",
        @StringRes val localMessage: Int = 0
    ) : WithdrawState()
}
