/*
 * Lets the user pick a write-off purpose from a dropdown and type a comment.
 * WriteoffPurposeViewModel holds the choice and validates on submit. The purposeName argument goes
 * to the view model, which decides which purpose starts selected once the list arrives. A Close
 * event carries the purpose code and comment to the parent and closes the dialog. A ShowError
 * event only shows its message.
 */
package reason

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.data.TitledValue
import app.ui.binding2.PurposeCommentBinding
import app.util.extra
import app.util.onClick
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import app.writeoff.purpose.WriteoffPurposeViewModel
import kz.soldanor.trinity.R
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName

/**
 * Asks for the write-off purpose and a comment. On confirmation the parent fragment, when it
 * implements WriteOffReasonListener, receives the purpose code and the comment.
 */
class WriteOffReasonDialog : BaseDialogFragment(R.layout.dialog_write_off_reason) {

    interface WriteOffReasonListener {
        fun submitWriteOff(code: String, comment: String)
    }

    companion object {
        private const val PURPOSE_NAME_EXTRA = "PURPOSE_NAME_EXTRA"

        /**
         * With the default empty purposeName, no particular purpose is named.
         */
        fun show(fragmentManager: FragmentManager, purposeName: String = "") {
            WriteOffReasonDialog()
                .withArguments(PURPOSE_NAME_EXTRA to purposeName)
                .show(fragmentManager, WriteOffReasonDialog::class.getFullName())
        }
    }

    private val purposeName: String by extra(PURPOSE_NAME_EXTRA)

    /**
     * The name is the view model's Koin parameter, and the lazy delegate reads the argument only
     * on first use.
     */
    private val viewModel: WriteoffPurposeViewModel by viewModel { parametersOf(purposeName) }

    private val binding by viewBinding(PurposeCommentBinding::bind)

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            dismiss()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val purposesAdapter = ArrayAdapter<TitledValue<WriteOffPurpose>>(
            requireContext(),
            R.layout.item_auto_complete_dropdown
        )
        with(binding) {
            toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
            purposeAutoCompleteTextView.setAdapter(purposesAdapter)
            // A picked position maps to the TitledValue entry handed to the view model.
            purposeAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectPurpose(purposesAdapter.getItem(position))
            }
            acceptButton.onClick {
                // Only the comment is sent here. The purpose already reached the view model
                // through selectPurpose.
                viewModel.submit(commentTextInputEditText.text?.toString().orEmpty())
            }
            cancelButton.onClick { dismiss() }
        }

        viewModel.purposes.observe(viewLifecycleOwner) { purposes ->
            purposes ?: return@observe
            // Cleared first so each emission replaces the list.
            purposesAdapter.clear()
            purposesAdapter.addAll(purposes)
            // The purpose named by the caller, or else the first one, starts selected.
            purposes.getOrNull(viewModel.initialPosition(purposes))?.let { initial ->
                binding.purposeAutoCompleteTextView.setText(initial.title, false)
                // Selecting in the view model as well keeps its choice in step with the shown
                // text. getOrNull leaves both untouched when the position falls outside the list,
                // as with an empty list.
                viewModel.selectPurpose(initial)
            }
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is WriteoffPurposeViewModel.Event.Close -> {
                    (parentFragment as? WriteOffReasonListener)?.submitWriteOff(event.purposeCode, event.comment)
                    // If the parent does not implement the listener, the dialog closes without
                    // reporting.
                    dismiss()
                }
                is WriteoffPurposeViewModel.Event.ShowError -> showMessage(event.errorMessage)
                // A null event changes nothing.
                null -> Unit
            }
        }
    }
}
