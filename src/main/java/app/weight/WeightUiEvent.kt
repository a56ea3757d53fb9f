package app.weight

import androidx.annotation.StringRes
import app.weight.WeightViewModel.FormField
import java.math.BigDecimal

/**
 * UI model for the weight screen.
 */
sealed class WeightUiEvent {
    /**
     * Displays an error at [field] of resource id [messageResId].
     *
     * @property field The field to display the error
     * @property messageResId The error message
     */
    data class ShowFieldError(val field: FormField, @StringRes val messageResId: Int) : WeightUiEvent()

    /**
     * Dismiss the screen.
     *
     * @property weight The weight provided by the user.
     */
    data class CloseDialog(val weight: BigDecimal) : WeightUiEvent()
}
