/*
 * Shows the dialog_reason layout, hands the typed text to ReasonViewModel when save is tapped, and
 * reacts to the events it emits. A CloseSuccess event passes the reason to the parent fragment, if
 * that fragment implements Listener, and then dismisses. A ShowFieldError event puts a string
 * resource on the reason input layout. The close menu item and the cancel button dismiss without
 * calling the listener.
 */
package app.feedback

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.ui.binding2.EditReasonBinding
import app.util.onClick
import app.util.viewBinding
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

/**
 * Asks for the reason of a stock count. A non-blank reason closes the dialog and reaches the
 * parent fragment through Listener; a blank one is marked on the field.
 */
class FeedbackDialog : BaseDialogFragment(R.layout.dialog_reason) {

    interface Listener {
        fun onReasonEntered(reason: String)
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // The parent fragment is the Listener only when show is given that fragment's
            // childFragmentManager. With an activity's manager, parentFragment is null and the
            // reason is dropped.
            FeedbackDialog().show(fragmentManager, FeedbackDialog::class.getFullName())
        }
    }

    private val viewModel: ReasonViewModel by viewModel()

    private val binding by viewBinding(EditReasonBinding::bind)

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            dismiss()
        }
        // Returns true for every item, so a tap on any item counts as handled even when it is not
        // close.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
            cancelButton.onClick { dismiss() }
            saveButton.onClick {
                // The old error is cleared before each submit, so only an error emitted for this
                // attempt stays shown.
                reasonTextInputLayout.error = null
                // A null Editable becomes an empty string, so the view model always gets non-null
                // text.
                viewModel.submitReason(reasonEditText.text?.toString().orEmpty())
            }
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ViewEvent.CloseSuccess -> {
                    (parentFragment as? Listener)?.onReasonEntered(event.reason)
                    dismiss()
                }
                is ViewEvent.ShowFieldError -> when (event.field) {
                    ReasonViewModel.ReasonField.REASON ->
                        binding.reasonTextInputLayout.error = getString(event.messageResId)
                }
                null -> Unit
            }
        }
    }
}
