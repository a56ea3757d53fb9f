/*
 * The outcome the upload dialog shows before closing, as a string resource.
 */
package upload

import androidx.annotation.StringRes

sealed class UploadState {
    data class CloseScreen(
        @StringRes val messageResId: Int,
    ) : UploadState()
}
