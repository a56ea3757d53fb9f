/*
 * One-shot outcomes of an excise lookup: a field validation error, the found stamp, a failed
 * result carrying an error message, or a plain error string resource.
 */
package app.excise

import androidx.annotation.StringRes
import app.data.ErrorMessage
import excise.model.ExciseStamp

sealed class ExciseEvent {

    data class ShowFieldError(
            val field: ExciseScanViewModel.ScanMode,
            val localMessage: Int
    ) : ExciseEvent()

    data class ShowSuccessResult(val excise: ExciseStamp) : ExciseEvent()

    data class ShowErrorResult(val errorMessage: ErrorMessage) : ExciseEvent()

    data class ShowErrorMessage(@StringRes val errorResId: Int) : ExciseEvent()
}
