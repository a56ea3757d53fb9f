package app.excise

import androidx.annotation.StringRes
import app.data.ErrorMessage
import excise.model.ExciseStamp

/**
 * Sealed, so a when expression over these events must cover every variant; success carries the
 * stamp, errors carry a message or resource.
 */
sealed class ExciseViewEvent {

	data class ShowSuccessResult(val excise: ExciseStamp) : ExciseViewEvent()

	/**
	 * Occurs when should show an error result
	 *
	 * @see ErrorMessage
	 */
	data class ShowErrorResult(val errorMessage: ErrorMessage) : ExciseViewEvent()

	/**
	 * When should display the error message
	 *
	 * @param errorResId - Resource message id
	 */
	data class ShowErrorMessage(@StringRes val errorResId: Int) : ExciseViewEvent()

	/**
	 * When should display the field validation error message
	 *
	 * @param field - Target field
	 * @param localMessage - Local message resource id
	 */
	data class ShowFieldError(
		val field: ExciseManualViewModel.ExciseField,
		@StringRes val localMessage: Int
	) : ExciseViewEvent()

}
