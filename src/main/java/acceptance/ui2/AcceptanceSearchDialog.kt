/*
 * Fills a search form from the AcceptanceSearch passed in, lets the user change it, and rebuilds
 * an AcceptanceSearch from the views when Search is pressed. The view model holds the chosen type
 * and period, supplies the type list, and reports through its busy and exists live data whether
 * nothing matched and whether a search is running. A Search action carries the parameters to the
 * parent and closes the dialog. Reset skips the view model and tells the parent directly.
 */
package acceptance.ui2

import acceptance.AcceptanceStatus
import acceptance.AcceptanceType
import acceptance.PaymentStatus
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.data.DateRange
import app.data.TitledValue
import app.ui.binding2.PaymentSearchBinding
import app.util.DialogDismisser
import app.util.setOnClick
import app.util.showErrorMessage
import app.util.viewBinding
import app.util.withArguments
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Date
import kz.soldanor.trinity.R
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

/**
 * Search form for the acceptance list. The search is handed to the parent fragment, when it is a
 * Listener, only if something matches; otherwise "nothing found" is shown and the dialog stays.
 */
class AcceptanceSearchDialog : BaseDialogFragment(R.layout.dialog_acceptance_search) {

    private val binding: PaymentSearchBinding by viewBinding(PaymentSearchBinding::bind)
    private val viewModel: AcceptanceSearchViewModel by viewModel()

    override fun onPause() {
        DialogDismisser.hideKeyboard(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give an empty AcceptanceSearch(). Filling only on first creation stops
        // a recreated dialog from overwriting what its views and view model already hold.
        val params: AcceptanceSearch = arguments?.getParcelable(PARAMS_EXTRA) ?: AcceptanceSearch()
        if (savedInstanceState == null) {
            fill(params)
        }

        val typeAdapter = ArrayAdapter<TitledValue<AcceptanceType>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.acceptanceTypeAutoCompleteTextView.setAdapter(typeAdapter)
        // Picking an item sends its data to the view model. The text is set later by the
        // selectedType observer, not here.
        binding.acceptanceTypeAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            viewModel.selectType(typeAdapter.getItem(position)?.data)
        }

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.cancelButton.setOnClick { dismiss() }
        // Reset goes straight to the parent without searching. If the parent is not a Listener,
        // the dialog only closes.
        binding.resetButton.setOnClick {
            (parentFragment as? Listener)?.onReset()
            dismiss()
        }
        binding.periodButton.setOnClick { pickPeriod() }
        binding.searchButton.setOnClick {
            // Hidden before each search, so an old not found result does not show while the new
            // search runs.
            binding.notFoundTextView.isVisible = false
            viewModel.search(readSearch())
        }

        viewModel.types.observe(viewLifecycleOwner, LambdaObserver { types ->
            types ?: return@LambdaObserver
            typeAdapter.clear()
            // Each type is shown by the title from its string resource and carries the type itself
            // as data.
            typeAdapter.addAll(types.map { TitledValue(it, getString(it.resId)) })
        })

        viewModel.selectedType.observe(viewLifecycleOwner, LambdaObserver { type ->
            type ?: return@LambdaObserver
            // Setting the text with filtering off keeps the dropdown from opening. A null type is
            // skipped, so the group stays as fill left it.
            binding.acceptanceTypeAutoCompleteTextView.setText(getString(type.resId), false)
            // Day count only applies to consignment.
            binding.consignmentGroup.isVisible = type == AcceptanceType.CONSIGNMENT
        })

        // The warehouse live data holds the chosen period; both of its dates go into the
        // date_range format string.
        viewModel.warehouse.observe(viewLifecycleOwner, LambdaObserver { period ->
            period ?: return@LambdaObserver
            binding.createPeriodTextInputEditText.setText(
                getString(R.string.date_range, period.fromDate, period.toDate)
            )
        })

        // The busy value decides whether the not found label is shown.
        viewModel.busy.observe(viewLifecycleOwner, LambdaObserver { notFound ->
            notFound ?: return@LambdaObserver
            binding.notFoundTextView.isVisible = notFound
        })

        // The exists value is the running state: the progress view shows, and the search button is
        // disabled so a second search cannot start meanwhile.
        viewModel.exists.observe(viewLifecycleOwner, LambdaObserver { loading ->
            loading ?: return@LambdaObserver
            binding.progressStateView.isVisible = loading
            binding.searchButton.isEnabled = !loading
        })

        viewModel.action.observe(viewLifecycleOwner, LambdaObserver { action ->
            action ?: return@LambdaObserver
            // The action is handled once; only a Search action closes the dialog, and an error
            // message leaves the form open.
            when (action) {
                is SearchUiState.Search -> {
                    (parentFragment as? Listener)?.onSearch(action.searchParams)
                    dismiss()
                }
                is SearchUiState.ShowMessage -> showErrorMessage(action.errorMessage)
            }
        })
    }

    /**
     * Checkboxes show whether each status is in the lists. The consignment group is set directly
     * here because the selectedType observer ignores a null type. Type and period go to the view
     * model, not to the views.
     */
    private fun fill(params: AcceptanceSearch) = with(binding) {
        supplierTextInputEditText.setText(params.supplierName)
        documentNumberTextInputEditText.setText(params.documentNumber.orEmpty())
        amountTextInputEditText.setText(params.amount?.toPlainString().orEmpty())
        consignmentDayCountTextInputEditText.setText(params.dayCount?.toString().orEmpty())
        withoutPaymentCheckBox.isChecked = params.isWithoutPayment
        rasshitaCheckBox.isChecked = AcceptanceStatus.RASSHITA in params.status
        rasshitieCheckBox.isChecked = AcceptanceStatus.NA_RASSHITII in params.status
        notEndRasshitieCheckBox.isChecked = AcceptanceStatus.NOT_END_RASSHITIE in params.status
        paidCheckBox.isChecked = PaymentStatus.PAID in params.paymentStatus
        partiallyPaidCheckBox.isChecked = PaymentStatus.PARTIALLY_PAID in params.paymentStatus
        notPaidCheckBox.isChecked = PaymentStatus.NOT_PAID in params.paymentStatus
        consignmentGroup.isVisible = params.acceptanceType == AcceptanceType.CONSIGNMENT
        viewModel.selectType(params.acceptanceType)
        viewModel.selectWarehouse(params.period)
    }

    /**
     * Type and period come from the view model; the rest comes from the views. A blank document
     * number becomes null. An amount that does not parse, such as "12,5", becomes null. dayCount
     * is null whenever the type is not CONSIGNMENT, even with text in the field. Unchecked
     * statuses are left out: paid and not paid checked gives [PAID, NOT_PAID], and nothing checked
     * gives an empty list.
     */
    private fun readSearch(): AcceptanceSearch = with(binding) {
        val type = viewModel.selectedType.value
        AcceptanceSearch(
            period = viewModel.warehouse.value,
            supplierName = supplierTextInputEditText.text?.toString()?.trim().orEmpty(),
            acceptanceType = type,
            isWithoutPayment = withoutPaymentCheckBox.isChecked,
            status = listOfNotNull(
                AcceptanceStatus.RASSHITA.takeIf { rasshitaCheckBox.isChecked },
                AcceptanceStatus.NA_RASSHITII.takeIf { rasshitieCheckBox.isChecked },
                AcceptanceStatus.NOT_END_RASSHITIE.takeIf { notEndRasshitieCheckBox.isChecked }
            ),
            paymentStatus = listOfNotNull(
                PaymentStatus.PAID.takeIf { paidCheckBox.isChecked },
                PaymentStatus.PARTIALLY_PAID.takeIf { partiallyPaidCheckBox.isChecked },
                PaymentStatus.NOT_PAID.takeIf { notPaidCheckBox.isChecked }
            ),
            documentNumber = documentNumberTextInputEditText.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
            amount = amountTextInputEditText.text?.toString()?.trim()?.toBigDecimalOrNull(),
            dayCount = consignmentDayCountTextInputEditText.text?.toString()?.trim()?.toIntOrNull()
                ?.takeIf { type == AcceptanceType.CONSIGNMENT }
        )
    }

    private fun pickPeriod() {
        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(R.string.period)
            .build()
        // The selection is a pair of millisecond values. If either end is missing, the period
        // stays as it was; otherwise both ends become Dates and go to selectWarehouse.
        picker.addOnPositiveButtonClickListener { selection ->
            val from = selection.first ?: return@addOnPositiveButtonClickListener
            val to = selection.second ?: return@addOnPositiveButtonClickListener
            viewModel.selectWarehouse(DateRange(Date(from), Date(to)))
        }
        picker.show(childFragmentManager, MaterialDatePicker::class.getFullName())
    }

    interface Listener {
        fun onSearch(query: AcceptanceSearch)
        fun onReset()
    }

    companion object {
        private const val PARAMS_EXTRA = "PARAMS_EXTRA"

        /**
         * Pass a fragment's childFragmentManager, so that fragment receives the search.
         */
        fun show(params: AcceptanceSearch, fragmentManager: FragmentManager) {
            // The search goes into the arguments as a parcelable and is read back when the view is
            // created.
            AcceptanceSearchDialog()
                .withArguments(PARAMS_EXTRA to params)
                .show(fragmentManager, AcceptanceSearchDialog::class.getFullName())
        }
    }
}
