/*
 * onViewCreated wires both buttons and subscribes to the view model's three LiveData streams with
 * viewLifecycleOwner, so updates stop when the view is destroyed. A refresh tap goes to the view
 * model, whose progress and events streams then drive the progress view and the error or message
 * feedback. The pending count text follows operationsCount.
 */
package kz.soldanor.trinity.synchronization.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.exhaustive
import app.util.setOnClick
import app.util.showError
import app.util.showMessage
import app.util.viewBinding
import kz.soldanor.trinity.R
import app.ui.binding2.SynchronizationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

/**
 * Dialog that shows the pending synchronization count and allows to refresh the access token.
 */
class SynchronizationInfoDialogFragment : BaseDialogFragment(R.layout.dialog_synchronization_info) {

    private val viewModel: SynchronizationInfoViewModel by viewModel()

    private val binding: SynchronizationBinding by viewBinding(SynchronizationBinding::bind)

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Uses the fully qualified class name as the fragment tag.
            SynchronizationInfoDialogFragment().show(fragmentManager, SynchronizationInfoDialogFragment::class.getFullName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshTokenButton.setOnClick { viewModel.refreshToken() }

        binding.okButton.setOnClick {
            dismiss()
        }

        // Null values are skipped, so the text keeps its last count.
        viewModel.operationsCount.observe(viewLifecycleOwner) { operationsCount: Long? ->
            operationsCount?.let {
                binding.run {
                    // The count is passed as the format argument of the pending_synchronization
                    // string.
                    synchronizationCountTextView.text = getString(R.string.pending_synchronization, it)
                }
            }
        }

        viewModel.events.observe(viewLifecycleOwner) { event: SynchronizationInfoEvent? ->
            event?.run {
                // Reading .exhaustive on the result makes the when an expression, so it must cover
                // every SynchronizationInfoEvent subclass.
                when (this) {
                    is SynchronizationInfoEvent.ShowError -> showError(this.errorMessage)
                    is SynchronizationInfoEvent.ShowMessage -> showMessage(this.messageResId)
                }.exhaustive
            }
        }

        viewModel.progress.observe(viewLifecycleOwner) { progress: Boolean? ->
            progress?.let {
                binding.run {
                    // Shows the progress view while a token refresh is in flight and hides it
                    // otherwise.
                    progressStateView.isVisible = it
                }
            }
        }
    }

}
