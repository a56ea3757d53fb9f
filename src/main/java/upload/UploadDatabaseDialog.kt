/*
 * Shows a progress dialog that, once its view exists, hands the files listed in the database
 * directory to UploadDatabaseViewModel for upload. The view model's two byte counters set the
 * progress bar's maximum and position. Its single result event replaces the dialog with a message,
 * and that message's OK button notifies the host and closes the dialog.
 */
package upload

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import kz.soldanor.trinity.R
import app.ui.binding2.InfoProgressBinding
import app.util.exhaustive
import app.util.onClick
import app.util.viewBinding
import app.util2.DatabaseDirs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class UploadDatabaseDialog : BaseDialogFragment(R.layout.dialog_upload_database) {

    private val binding by viewBinding(InfoProgressBinding::bind)
    private val viewModel by viewModel<UploadDatabaseViewModel>()

    /**
     * Holds the cancel confirmation while it is on screen, so an arriving result can close it
     * first; its dismiss listener clears the reference.
     */
    private var alertDialog: AlertDialog? = null

    interface UploadListener {

        fun onUploadDone()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.onClick {
            alertDialog = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.question_cancel_submitting_logs)
                .setNegativeButton(R.string.no) { _, _ -> }
                .setPositiveButton(R.string.yes) { _, _ ->
                    dismiss()
                }
                .setOnDismissListener {
                    alertDialog = null
                }.show()
        }
        // The sum of all file lengths arrives here and becomes the bar's maximum.
        viewModel.uploadedBytesData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.progressBar.max = it.toInt()
            }
        }
        // Bytes sent so far across all files become the bar's position.
        viewModel.totalBytesData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.progressBar.progress = it.toInt()
            }
        }
        viewModel.submitResultData.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it) {
                    is UploadState.CloseScreen -> {
                        // Closes any pending cancel question before the result message appears, so
                        // the two prompts never stack.
                        alertDialog?.dismiss()
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(it.messageResId)
                            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                                (context as? UploadListener)?.onUploadDone()
                                dismiss()
                            }
                            .show()
                    }
                }.exhaustive
            }
        }
        // listFiles returns null when the directory cannot be read, so an empty array is passed
        // instead; a recreated view calls upload again, which the view model ignores while its job
        // is still set.
        val files = DatabaseDirs.getDatabaseDir(requireContext()).listFiles()
        viewModel.upload(files ?: arrayOf())
    }

    companion object {

        fun show(fragmentManager: FragmentManager) {
            UploadDatabaseDialog().show(fragmentManager, null)
        }

    }

}
