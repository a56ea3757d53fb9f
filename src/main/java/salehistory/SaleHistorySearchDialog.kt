/*
 * Edits a sales history search in a dialog and passes the result back to the parent fragment. The
 * starting filters come from the arguments written by show, and are copied into the fields only on
 * first creation. Text fields are read when Search is pressed, and the assembled query goes to the
 * view model, which answers through events. A Search event closes the dialog through onSearch,
 * field errors mark the amount inputs, and the not-found and progress flags toggle their views. A
 * period picked in the date picker is written back to searchParam and shown by updatePeriod.
 */
package salehistory

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.base.BaseDialogFragment
import app.data.DateRange
import app.data.TitledValue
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
import app.ui.binding2.PaymentFilterBinding
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.saleshistory.model.SaleHistorySearch
import org.koin.ext.getFullName
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Search of the sales history tab that shows it; the result goes to the parent fragment through
 * [SearchCallbacks].
 */
class SaleHistorySearchDialog : BaseDialogFragment(R.layout.dialog_sale_history_search) {

    /**
     * Implemented by the parent fragment; when the parent does not implement it, Search and Reset
     * still close the dialog but report nothing.
     */
    interface SearchCallbacks {
        fun onSearch(query: SaleHistorySearch)
        fun onClearSearch()
    }

    private val viewModel: SaleHistorySearchViewModel by viewModel()
    private val binding: PaymentFilterBinding by viewBinding(PaymentFilterBinding::bind)

    // Backed by the fragment arguments; fails if the stored value is missing or of another type
    private var searchParam: SaleHistorySearch by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = SEARCH_PARAMS_EXTRA
        val value = thisRef.arguments?.get(key)
        // A stored value of another type is reported with its key name instead of as a bare cast
        // failure.
        if (value != null && value !is SaleHistorySearch) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as SaleHistorySearch
    }

    /**
     * Read on every access; a key that was never stored reads as false, and requireArguments
     * throws if the dialog has no arguments at all.
     */
    private val restrictToFiscal: Boolean
        get() = requireArguments().getBoolean(RESTRICT_TO_FISCAL_EXTRA)
    private val restrictToNonfiscal: Boolean
        get() = requireArguments().getBoolean(RESTRICT_TO_NONFISCAL_EXTRA)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.search)
        // The fiscal sign exists only on fiscal receipts, so the product tab hides it.
        binding.fiscalAttributeLayout.isVisible = restrictToFiscal || !restrictToNonfiscal
        // Seeded only on first creation; after recreation the edit texts restore their own text
        // and the view model still holds the payment type, so seeding again would overwrite the
        // user's edits.
        if (savedInstanceState == null) {
            binding.fiscalAttributeEditText.setText(searchParam.fiscalAttribute.orEmpty())
            binding.ticketNumberEditText.setText(searchParam.ticketNumber.orEmpty())
            binding.amountFromEditText.setText(searchParam.amountFrom?.toPlainString().orEmpty())
            binding.amountToEditText.setText(searchParam.amountTo?.toPlainString().orEmpty())
            viewModel.selectPaymentType(searchParam.paymentType)
        }
        updatePeriod()
        setupListeners()
        setupObservers()
    }

    private fun updatePeriod() {
        // Formats the period as "from - to"; with no period the field gets the empty string.
        val text: String = searchParam.period?.run {
            String.format("%s - %s", Formatters.formatDate(fromDate), Formatters.formatDate(toDate))
        }.orEmpty()
        binding.createPeriodEditText.setText(text)
        binding.notFoundTextView.visibility = View.GONE
    }

    private fun setupObservers() {
        val paymentTypeAdapter =
            ArrayAdapter<TitledValue<PaymentType?>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.paymentTypeAutoComplete.setAdapter(paymentTypeAdapter)
        // The click position indexes the adapter, whose first entry carries null data, so choosing
        // it selects no payment type.
        binding.paymentTypeAutoComplete.setOnItemClickListener { _, _, position, _ ->
            viewModel.selectPaymentType(paymentTypeAdapter.getItem(position)?.data)
        }
        viewModel.paymentTypes.observe(viewLifecycleOwner) { types ->
            types ?: return@observe
            // Cleared first so that each new emission replaces the entries instead of adding to
            // them.
            paymentTypeAdapter.clear()
            // The first entry clears the payment type filter.
            paymentTypeAdapter.add(TitledValue(null, getString(R.string.all)))
            paymentTypeAdapter.addAll(types.map { TitledValue<PaymentType?>(it, getString(it.titleResId)) })
        }
        // Passing false to setText leaves the dropdown filter alone, so showing the selection does
        // not narrow or reopen the list; a null type shows the All title.
        viewModel.selectedPaymentType.observe(viewLifecycleOwner) { type ->
            binding.paymentTypeAutoComplete.setText(getString(type?.titleResId ?: R.string.all), false)
        }
        viewModel.events.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // exhaustive turns the when into an expression, so a new SearchEvent subtype must get
            // a branch here before the code compiles.
            when (it) {
                is SearchEvent.Search -> {
                    (parentFragment as? SearchCallbacks)?.onSearch(it.searchParams)
                    // The dialog closes after delivering the query, whether or not the parent
                    // received it.
                    dismiss()
                }
                is SearchEvent.ShowFieldError -> {
                    when (it.field) {
                        // Each error stays on its layout until the next Search press clears both.
                        SaleHistorySearchViewModel.Field.AMOUNT_FROM -> binding.amountFromLayout.error = getString(it.errorResId)
                        SaleHistorySearchViewModel.Field.AMOUNT_TO -> binding.amountToLayout.error = getString(it.errorResId)
                    }
                }
                is SearchEvent.ShowMessage -> {
                    showError(it.errorMessage)
                }
                is SearchEvent.Idle -> {
                }
            }.exhaustive
        })
        // True when the last search found nothing; the dialog stays open to change the filters.
        viewModel.searchingState.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.notFoundTextView.isVisible = it
        }
        viewModel.searchResultState.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.progressStateView.isVisible = it
        }
    }

    private fun setupListeners() {
        binding.createPeriodEditText.setOnClick {
            // The picker is preselected with the current period as epoch millisecond bounds, and
            // opens with no selection when there is no period.
            val datePicker = MaterialDatePicker.Builder
                .dateRangePicker()
                .setTheme(R.style.MaterialCalendarTheme)
                .setTitleText(R.string.period)
            searchParam.period?.let {
                datePicker.setSelection(androidx.core.util.Pair(it.fromDate.time, it.toDate.time))
            }
            with(datePicker.build()) {
                // The selection is a pair of nullable millisecond values; a null bound is taken as
                // 0L before it is widened.
                addOnPositiveButtonClickListener {
                    // The picked days are widened to their start and end.
                    searchParam = searchParam.copy(
                        period = DateRange(
                            fromDate = DateUtils.startOfDay(Date(it.first ?: 0L)),
                            toDate = DateUtils.endOfDay(Date(it.second ?: 0L))
                        )
                    )
                    updatePeriod()
                }
                // Shown through the dialog's own fragment manager, so the picker sits next to this
                // dialog and not inside it.
                show(this@SaleHistorySearchDialog.parentFragmentManager, null)
            }
        }
        binding.searchButton.setOnClick {
            DialogDismisser.hideKeyboard(this)
            // Old errors and the not-found text are cleared first, so only the outcome of this
            // search stays visible.
            binding.amountFromLayout.error = null
            binding.amountToLayout.error = null
            binding.notFoundTextView.visibility = View.GONE
            // Amounts go as raw text, and the view model can answer with ShowFieldError for either
            // amount field. A blank fiscal sign or ticket number becomes null, and the fiscal sign
            // is also null while its layout is hidden, so a hidden field never filters.
            viewModel.search(
                binding.amountFromEditText.text?.toString().orEmpty(),
                binding.amountToEditText.text?.toString().orEmpty(),
                searchParam.copy(
                    fiscalAttribute = binding.fiscalAttributeEditText.text?.toString()?.takeIf { it.isNotBlank() }
                        .takeIf { binding.fiscalAttributeLayout.isVisible },
                    ticketNumber = binding.ticketNumberEditText.text?.toString()?.takeIf { it.isNotBlank() },
                    paymentType = viewModel.selectedPaymentType.value
                )
            )
        }
        binding.cancelButton.setOnClick { dismiss() }
        binding.resetButton.setOnClick {
            (parentFragment as? SearchCallbacks)?.onClearSearch()
            dismiss()
        }
    }

    companion object {
        private const val SEARCH_PARAMS_EXTRA = "SEARCH_PARAMS_EXTRA"
        private const val RESTRICT_TO_FISCAL_EXTRA = "RESTRICT_TO_FISCAL_EXTRA"
        private const val RESTRICT_TO_NONFISCAL_EXTRA = "RESTRICT_TO_NONFISCAL_EXTRA"

        /**
         * Stores the filters and both restriction flags as arguments and shows the dialog tagged
         * with its full class name.
         */
        fun show(
            searchParams: SaleHistorySearch,
            restrictToFiscal: Boolean,
            restrictToNonfiscal: Boolean,
            fragmentManager: FragmentManager,
        ) {
            SaleHistorySearchDialog().withArguments(
                SEARCH_PARAMS_EXTRA to searchParams,
                RESTRICT_TO_FISCAL_EXTRA to restrictToFiscal,
                RESTRICT_TO_NONFISCAL_EXTRA to restrictToNonfiscal
            ).show(fragmentManager, SaleHistorySearchDialog::class.getFullName())
        }
    }
}
