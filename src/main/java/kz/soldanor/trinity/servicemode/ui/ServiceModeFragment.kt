/*
 * Runs the service mode screen: a button starts a file check on the app's database directory, and
 * the view model's observable values drive everything else. Effects show errors or messages, or
 * finish the activity with RESULT_OK; byte counts drive a progress bar; the state decides which
 * view groups are visible.
 */
package kz.soldanor.trinity.servicemode.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.ui.binding2.DownloadStatusBinding
import app.util.setOnClick
import app.util.showError
import app.util.showMessage
import app.util.viewBinding
import app.util2.DatabaseDirs
import kz.soldanor.trinity.R
import kz.soldanor.trinity.servicemode.model.ServiceModeState
import lifecycle.observer.FunctionObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServiceModeFragment : BaseFragment(R.layout.fragment_service_mode) {
    companion object {
        fun create(): ServiceModeFragment = ServiceModeFragment()
    }

    private val viewModel: ServiceModeViewModel by viewModel()

    private val binding: DownloadStatusBinding by viewBinding(DownloadStatusBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.checkStatusButton.setOnClick {
            // The directory is resolved from the context on each click, so the view model gets the
            // directory rather than a Context.
            viewModel.checkFiles(DatabaseDirs.getDatabaseDir(requireContext()))
        }
        viewModel.events.observe(
            viewLifecycleOwner,
            FunctionObserver {
                when (it) {
                    is ServiceModeEffect.ShowError -> showError(fragment = this, errorMessage = it.errorMessage)
                    is ServiceModeEffect.ShowMessage -> showMessage(fragment = this, messageResId = it.messageResId)
                    is ServiceModeEffect.CloseScreen -> {
                        showMessage(fragment = this, messageResId = it.messageResId)
                        // The result is set before finish so that a caller waiting for a result
                        // receives RESULT_OK, and the message is shown while the fragment is still
                        // attached.
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                }
            }
        )
        viewModel.totalBytes.observe(viewLifecycleOwner, FunctionObserver {
            // toInt converts the byte count because the progress bar takes Int values, and a null
            // value leaves the bar unchanged.
            it?.let { binding.downloadingProgressBar.max = it.toInt() }
        })
        viewModel.downloadedBytes.observe(viewLifecycleOwner, FunctionObserver {
            it?.let { binding.downloadingProgressBar.progress = it.toInt() }
        })
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver {
            // Examples: CHECK shows progressView and statusGroup, NORMAL shows only statusGroup,
            // and DOWNLOAD shows only progressGroup; a null state leaves the views unchanged.
            it?.run {
                binding.progressView.setVisibility(
                    if (this == ServiceModeState.CHECK) View.VISIBLE else View.GONE
                )
                binding.statusGroup.setVisibility(
                    if (this != ServiceModeState.DOWNLOAD) View.VISIBLE else View.GONE
                )
                binding.progressGroup.setVisibility(
                    if (this == ServiceModeState.DOWNLOAD) View.VISIBLE else View.GONE
                )
            }
        })
    }
}
