/*
 * Events the view model sends the dialog.
 */
package upload.ui.log

sealed class UploadState {
    data class CloseScreen(val messageResId: Int) : UploadState()
    object CancelUpload : UploadState()
}
