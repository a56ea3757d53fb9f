/*
 * Shows a dropdown of purposes kept by the view model. Picking an entry reports it to the view
 * model, and Save asks the view model to close with that selection. The view model answers through
 * its events LiveData: CloseScreen hands the code to the parent fragment and dismisses, and
 * ShowMessage shows an error text.
 */
package app.returnsupplier.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.data.TitledValue
import app.util.exhaustive
import app.util.onClick
import app.util.showMessage
import app.util.viewBinding
import kz.soldanor.trinity.R
import app.ui.binding2.PurposeBinding
import kz.soldanor.trinity.returnsupplierpurpose.model.ReturnSupplierPurpose
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks for the reason of a return to supplier before it is saved; the chosen purpose code goes to
 * the parent fragment through [Listener].
 */
class ReturnSupplierPurposeDialog : BaseDialogFragment(R.layout.dialog_return_supplier_purpose) {

    /**
     * Koin provides this view model, scoped to this dialog.
     */
    private val viewModel: ReturnSupplierPurposeViewModel by viewModel()
    private val binding: PurposeBinding by viewBinding(PurposeBinding::bind)

    /**
     * Only the parent fragment is asked for this. If it does not implement it, the code is dropped
     * and the dialog still closes; the code may also be null.
     */
    interface Listener {
        fun onCodeEntered(code: String?)
    }

    /**
     * Every menu click counts as handled because this returns true, but only the close item
     * dismisses.
     */
    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            dismiss()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, and the purposes observer below fills it again when
        // the view is recreated.
        val purposesAdapter = ArrayAdapter<TitledValue<ReturnSupplierPurpose>>(
            requireContext(),
            R.layout.item_auto_complete_dropdown
        )
        with(binding) {
            toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
            purposeAutoCompleteTextView.setAdapter(purposesAdapter)
            // The selection is kept by the view model, not here, so Save depends on that stored
            // state.
            purposeAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectPurpose(purposesAdapter.getItem(position))
            }
            saveButton.onClick { viewModel.closeWithSelectedPurpose() }
            cancelButton.onClick { dismiss() }
        }

        viewModel.returnSupplierPurposes.observe(viewLifecycleOwner) { purposes ->
            if (purposes == null) return@observe
            // Clearing first makes each update replace the list instead of adding to it.
            purposesAdapter.clear()
            purposesAdapter.addAll(purposes)
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            if (event == null) return@observe
            when (event) {
                is ViewEvent.CloseScreen -> {
                    (parentFragment as? Listener)?.onCodeEntered(event.code)
                    dismiss()
                }
                is ViewEvent.ShowMessage -> showMessage(this, event.errorResId)
            }.exhaustive
        }
    }

    companion object {
        /**
         * The dialog is shown without a tag. The Listener is found through parentFragment, so the
         * code only arrives if this is a fragment's childFragmentManager.
         */
        fun show(fragmentManager: FragmentManager) {
            ReturnSupplierPurposeDialog().show(fragmentManager, null)
        }
    }
}
