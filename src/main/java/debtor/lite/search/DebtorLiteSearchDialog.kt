/*
 * Lets the user find a debtor by name and confirm the choice in a dialog. The autocomplete adapter
 * asks the view model for suggestions, and each text change reports the trimmed text so a stale
 * selection is cleared. Clicking a suggestion stores it as the selection. The confirm button is
 * enabled only while a debtor is selected, and it hands that debtor to the parent fragment.
 */
package debtor.lite.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.data.TitledValue
import app.debtor2.Debtor
import app.ui.SearchAdapter
import app.util.fragmentViewBinding
import app.util.hideKeyboard
import app.util.onClick
import app.util.showKeyboard
import kz.soldanor.trinity.R
import app.ui.binding2.DebtPaymentBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.ext.getFullName

class DebtorLiteSearchDialog : BaseDialogFragment(R.layout.dialog_debtor_lite_search) {

    /**
     * Implemented by the parent fragment. A parent that does not implement it gets no callback,
     * but the dialog still closes on confirm.
     */
    interface OnDebtorSelectedListener {
        fun onDebtorPicked(debtor: Debtor)
    }

    private val viewModel: DebtorLiteSearchViewModel by lazy {
        getViewModel()
    }

    private val binding: DebtPaymentBinding by fragmentViewBinding(DebtPaymentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda supplies suggestions for each query, and viewModel.searchDebtors blocks until
        // the search returns.
        val adapter = SearchAdapter<Debtor>(requireContext(), R.layout.item_auto_complete_dropdown) { query ->
            viewModel.searchDebtors(query)
        }
        binding.nameAutoCompleteTextView.setAdapter(adapter)
        binding.nameAutoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Trimming keeps the text comparable with the selected name, so "Ann " still matches a
            // selected "Ann" and the selection stays.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    viewModel.onQueryChanged(it.trim().toString())
                }
            }
        })
        binding.nameAutoCompleteTextView.setOnItemClickListener { parent, viewItem, position, id ->
            onSuggestionClicked(adapter, parent, viewItem, position, id)
        }
        // Does nothing while no debtor is selected, so the dialog stays open.
        binding.debtPaymentButton.onClick {
            viewModel.selectedDebtor.value?.let { debtor ->
                val parent = parentFragment
                (parent as? OnDebtorSelectedListener)?.onDebtorPicked(debtor)
                hideKeyboardAndDismiss()
            }
        }
        binding.cancelButton.onClick {
            hideKeyboardAndDismiss()
        }
        // LiveData calls this only after a value has been set, so until then the button keeps the
        // enabled state from the layout.
        viewModel.selectedDebtor.observe(viewLifecycleOwner) {
            binding.debtPaymentButton.isEnabled = it != null
        }
        // The keyboard is shown only if focus was granted, and post defers it until the view has
        // been handled by its message queue.
        if (binding.nameAutoCompleteTextView.requestFocus()) {
            binding.nameAutoCompleteTextView.post {
                binding.nameAutoCompleteTextView.showKeyboard()
            }
        }
    }

    private fun onSuggestionClicked(
        adapter: SearchAdapter<Debtor>,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The position indexes the adapter's current suggestion list, so the item matches the
        // clicked row.
        viewModel.selectDebtor(adapter.getItem(position))
    }

    /**
     * Shared by confirm and cancel so that both close the dialog the same way.
     */
    private fun hideKeyboardAndDismiss() {
        hideKeyboard()
        dismiss()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // A fresh instance is tagged with the class's full name.
            DebtorLiteSearchDialog().show(fragmentManager, DebtorLiteSearchDialog::class.getFullName())
        }
    }
}
