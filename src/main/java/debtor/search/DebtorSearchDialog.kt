/*
 * Opens with a DebtorSearch stored in its arguments, fills the three fields from it, and sends the
 * trimmed field values to DebtorSearchViewModel on search. The view model's state decides the
 * outcome: a found search goes to the parent and closes the dialog, no match keeps it open with a
 * note, and a message is shown otherwise. The loading flag drives the progress view.
 */
package debtor.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.ui.binding2.DocumentSearchBinding
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.setOnClick
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import kz.soldanor.trinity.debtor.domain.model.DebtorSearch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

/**
 * Debtor search by name, IIN and document number. The result goes to the parent fragment when it
 * implements DebtorSearchListener.
 */
class DebtorSearchDialog : BaseDialogFragment(R.layout.dialog_debtor_search) {

    /**
     * Both callbacks reach the parent only when it implements this; otherwise the dialog just
     * closes.
     */
    interface DebtorSearchListener {
        fun onSearchSubmitted(query: DebtorSearch)
        fun onReset()
    }

    private val viewModel: DebtorSearchViewModel by viewModel()
    private val binding: DocumentSearchBinding by viewBinding(DocumentSearchBinding::bind)

    // The search the dialog was opened with, kept in the fragment arguments.
    private val searchParam: DebtorSearch by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(SEARCH_PARAMS_EXTRA)
        // A value of another type fails here with the key named; a missing value fails at the cast
        // below, so the dialog has to be opened through show().
        if (value != null && value !is DebtorSearch) {
            throw ClassCastException("Property for $SEARCH_PARAMS_EXTRA has different class type")
        }
        value as DebtorSearch
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a fresh dialog takes the opening search, so a recreated one does not put it back
        // over the fields.
        if (savedInstanceState == null) {
            binding.nameInputEditText.setText(searchParam.name)
            binding.iinInputEditText.setText(searchParam.iin)
            binding.documentNumberInputEditText.setText(searchParam.documentNumber)
        }
        binding.searchButton.setOnClick {
            // Hides the not-found note of an earlier search; blank fields are sent as empty
            // strings.
            binding.notFoundTextView.visibility = View.GONE
            viewModel.search(
                DebtorSearch(
                    name = binding.nameInputEditText.text?.trim()?.toString().orEmpty(),
                    iin = binding.iinInputEditText.text?.trim()?.toString().orEmpty(),
                    documentNumber = binding.documentNumberInputEditText.text?.trim()?.toString().orEmpty()
                )
            )
        }
        binding.cancelButton.setOnClick { dismiss() }
        // Tells the parent to drop its search, then closes without searching.
        binding.restoreButton.setOnClick {
            (parentFragment as? DebtorSearchListener)?.onReset()
            dismiss()
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            when (state) {
                is SearchState.Search -> {
                    (parentFragment as? DebtorSearchListener)?.onSearchSubmitted(state.searchParam)
                    dismiss()
                }
                // Nothing matched: the dialog stays open so the fields can be changed.
                is SearchState.Idle -> binding.notFoundTextView.visibility = View.VISIBLE
                is SearchState.ShowMessage -> showMessage(state.messageResId)
            }.exhaustive
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.progressStateView.isVisible = it
        }
    }

    companion object {
        private const val SEARCH_PARAMS_EXTRA = "SEARCH_PARAMS_EXTRA"

        /**
         * Stores the search under the key that searchParam reads; the tag is the dialog's full
         * class name.
         */
        fun show(search: DebtorSearch, fragmentManager: FragmentManager) {
            DebtorSearchDialog().withArguments(
                SEARCH_PARAMS_EXTRA to search
            ).show(fragmentManager, DebtorSearchDialog::class.getFullName())
        }
    }
}
