/*
 * Shows a dialog for editing a debt search period. The search params arrive in the fragment
 * arguments, the date picker replaces their period, and the search button hands them to the view
 * model. The view model's effects then do one of three things: forward the result to a parent
 * implementing DebtSearchListener and dismiss, show an error, or reveal a not-found label. Its
 * loading flag toggles the progress view.
 */
package debt.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.base.BaseDialogFragment
import app.data.DateRange
import app.util.DateUtils
import app.util.DialogDismisser
import app.util.Formatters
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.setOnClick
import app.util.showError
import app.util.viewBinding
import app.util.withArguments
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Date
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.PeriodFilterBinding
import app.debt.model.DebtSearch
import kz.soldanor.trinity.debt.model.DebtType
import org.koin.ext.getFullName
import org.koin.androidx.viewmodel.ext.android.viewModel

class DebtSearchDialogFragment : BaseDialogFragment(R.layout.dialog_debt_search) {

    /**
     * Implemented by the parent fragment; both calls are skipped silently if the parent does not
     * implement it.
     */
    interface DebtSearchListener {
        fun onSearchParamsChanged(searchParam: DebtSearch)
        fun onReset()
    }

    private val viewModel: DebtSearchViewModel by viewModel()
    private val binding: PeriodFilterBinding by viewBinding(PeriodFilterBinding::bind)

    // Backed by the fragment arguments; fails if the stored value is missing or of another type
    private var searchParam: DebtSearch by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "SEARCH_PARAMS_EXTRA"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is DebtSearch) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as DebtSearch
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is chosen by debt type; the when is an argument expression, so a new DebtType
        // constant must get a branch here to compile.
        binding.toolbar.setTitle(
            when (searchParam.type) {
                DebtType.PAYMENT -> R.string.search_debt_payment
                DebtType.REPAYMENT -> R.string.search_debt_repayment
            }
        )
        updateSubtitle()
        setupListeners()
        setupObservers()
    }

    private fun updateSubtitle() {
        with(binding.periodTextInputEditText) {
            // With no period the field is empty; otherwise both dates are formatted by
            // Formatters.formatDate and joined as "from - to".
            val text: String = searchParam.period?.run {
                String.format("%s - %s", Formatters.formatDate(fromDate), Formatters.formatDate(toDate))
            }.orEmpty()
            setText(text)
        }
        // Any period change also hides an earlier not-found label.
        binding.notFoundTextView.visibility = View.GONE
    }

    private fun setupObservers() {
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // The trailing exhaustive forces a branch for every SearchEffect subtype.
            when (it) {
                is SearchEffect.Search -> {
                    (parentFragment as? DebtSearchListener)?.onSearchParamsChanged(it.searchParam)
                    // Dismisses even when no listener receives the new params.
                    dismiss()
                }
                is SearchEffect.ShowErrorMessage -> {
                    showError(it.errorMessage)
                }
                is SearchEffect.NotFound -> {
                    binding.notFoundTextView.visibility = View.VISIBLE
                }
            }.exhaustive
        })
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.progressStateView.isVisible = it
        }
    }

    private fun setupListeners() {
        binding.periodButton.setOnClick {
            val datePicker = MaterialDatePicker.Builder
                .dateRangePicker()
                .setTheme(R.style.MaterialCalendarTheme)
                .setTitleText(R.string.period)
            searchParam.period?.let {
                // Preselects the current period, converted to epoch milliseconds as the picker's
                // selection pair expects.
                datePicker.setSelection(androidx.core.util.Pair(it.fromDate.time, it.toDate.time))
            }
            with(datePicker.build()) {
                addOnPositiveButtonClickListener {
                    // A missing bound falls back to 0L before the start-of-day and end-of-day
                    // conversion.
                    searchParam = searchParam.copy(
                        period = DateRange(
                            fromDate = DateUtils.startOfDay(Date(it.first ?: 0L)),
                            toDate = DateUtils.endOfDay(Date(it.second ?: 0L))
                        )
                    )
                    updateSubtitle()
                }
                // Shown through the parent fragment manager, without a tag.
                show(this@DebtSearchDialogFragment.parentFragmentManager, null)
            }
        }
        binding.searchButton.setOnClick {
            // Clears the previous not-found state before a new search starts.
            DialogDismisser.hideKeyboard(this)
            binding.notFoundTextView.visibility = View.GONE
            viewModel.search(searchParam)
        }
        binding.cancelButton.setOnClick { dismiss() }
        // Reset goes to the parent without searching, then the dialog closes.
        binding.restoreButton.setOnClick {
            (parentFragment as? DebtSearchListener)?.onReset()
            dismiss()
        }
    }

    companion object {
        /**
         * Stores the params under the key that the searchParam delegate reads, and tags the dialog
         * with the class's full name.
         */
        fun show(searchParams: DebtSearch, fragmentManager: FragmentManager) {
            DebtSearchDialogFragment().withArguments(
                "SEARCH_PARAMS_EXTRA" to searchParams
            ).show(fragmentManager, DebtSearchDialogFragment::class.getFullName())
        }
    }
}
