/*
 * Shows upload progress for every file in the log directory and lets the user stop it. On view
 * creation it connects the cancel button to the view model and binds the progress bar's maximum
 * and value to the total and uploaded byte flows. It then collects UI events and starts the
 * upload. A CancelUpload event opens a yes/no question, and yes closes this dialog. A CloseScreen
 * event replaces any open question with a result message whose OK closes this dialog.
 */
package upload.ui.log

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.analytics.LogDirectory
import app.base.BaseDialogFragment
import app.util.closeDialog
import app.util.launchWhenStarted
import app.util.launchWhenStartedWithAction
import app.util.onClick
import app.util.viewBinding
import app.util2.StorageReferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import app.ui.binding2.ProgressInfoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @see UploadFileViewModel
 */
class UploadFileDialog : BaseDialogFragment(R.layout.dialog_upload_file) {

    private val viewModel: UploadFileViewModel by viewModel()
    private val binding: ProgressInfoBinding by viewBinding(ProgressInfoBinding::bind)
    /**
     * Holds the open cancel question so a CloseScreen event can dismiss it. Its dismiss listener
     * sets it back to null.
     */
    private var alertDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            cancelButton.onClick {
                viewModel.requestCancel()
            }

            viewModel.totalBytesFlow.launchWhenStartedWithAction(viewLifecycleOwner) {
                progressBar.max = it
            }
            viewModel.uploadedBytesFlow.launchWhenStartedWithAction(viewLifecycleOwner) {
                progressBar.progress = it
            }
            viewModel.uiEvents.onEach {
                when (it) {
                    is UploadState.CloseScreen -> {
                        // Removes a pending cancel question so it does not stay on top of the
                        // result message.
                        alertDialog?.dismiss()

                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(it.messageResId)
                            .setPositiveButton(R.string.dialog_ok) { _, _ -> closeDialog() }
                            .show()
                    }
                    is UploadState.CancelUpload -> {
                        alertDialog = MaterialAlertDialogBuilder(requireContext())
                            .setMessage(R.string.question_cancel_submitting_logs)
                            .setNegativeButton(R.string.no) { dialog, _ -> }
                            .setPositiveButton(R.string.yes) { _, _ -> closeDialog() }
                            .setOnDismissListener { alertDialog = null }
                            .show()
                    }
                }
            }.launchWhenStarted(viewLifecycleOwner)

            // This runs each time the view is created. The view model ignores the call while job
            // is still set. If the log directory is missing or cannot be read, listFiles returns
            // null, so an empty list is passed and the upload reports success at once.
            viewModel.upload(
                (LogDirectory.getLogDir(requireContext()).listFiles() ?: emptyArray()).toList(),
                StorageReferences.createLogPath()
            )
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            UploadFileDialog().show(fragmentManager, null)
        }
    }
}
