/*
 * Shows a dialog for editing the return-to-supplier search filters and reports the chosen filters
 * back to the parent fragment. The companion show method packs a ReturnSupplierSearch into the
 * arguments, and onViewCreated prefills the text fields from it. The period is kept in the view
 * model's warehouse value: the date picker writes it, an observer renders it as text, and the
 * search button reads it back along with the trimmed field text. The view model answers through
 * action, either with a message to show or with a Search result that goes to the parent before the
 * dialog closes.
 */
package returnsuppliersearch.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.data.DateRange
import app.ui.SearchAdapter
import app.util.DateUtils
import app.util.Formatters
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.hideKeyboard
import app.util.onClick
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.ProductSearchBinding
import kz.soldanor.trinity.returnsuppliersearch.model.ReturnSupplierSearch
import org.koin.androidx.viewmodel.ext.android.viewModel
import validation.DateRangeValidator
import java.lang.ref.WeakReference
import java.util.Date

class ReturnSupplierSearchDialog : BaseDialogFragment(R.layout.dialog_return_supplier_search) {

    // Search parameters passed in through the fragment arguments
    private val searchParams: ReturnSupplierSearch by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("SEARCH_PARAMS_EXTRA")
        // An argument of another type fails here. A missing argument reaches the non-null cast
        // below as null and throws there instead, so the dialog must be created through show.
        if (value != null && value !is ReturnSupplierSearch) {
            throw ClassCastException("Property for SEARCH_PARAMS_EXTRA has different class type")
        }
        value as ReturnSupplierSearch
    }
    private val viewModel: ReturnSupplierSearchViewModel by viewModel()
    private val binding: ProductSearchBinding by viewBinding(ProductSearchBinding::bind)

    /**
     * The dialog reaches this through a safe cast of parentFragment, so results and cancels are
     * silently dropped when the hosting fragment does not implement it.
     */
    interface ResultListener {
        fun onSearchResult(searchParams: ReturnSupplierSearch)
        fun onCancel()
    }

    /**
     * The close item, reset, cancel and a Search action all close through here, so the keyboard is
     * always hidden before dismiss.
     */
    private fun dismissDialog() {
        hideKeyboard(this@ReturnSupplierSearchDialog)
        dismiss()
    }

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.close -> {
                dismissDialog()
            }
        }
        // Returns true for every item, so clicks on any menu item are reported as handled, not
        // only close.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
            barcodeTextInputEditText.setText(searchParams.barcode)
            // Each prefilled field gets its cursor moved to the end of its text.
            barcodeTextInputEditText.setSelection(barcodeTextInputEditText.length())
            shortCodeTextInputEditText.setText(searchParams.shortCode)
            shortCodeTextInputEditText.setSelection(shortCodeTextInputEditText.length())
            productNameTextInputEditText.setText(searchParams.productName)
            productNameTextInputEditText.setSelection(productNameTextInputEditText.length())
            // Each query typed into the supplier field is passed to searchSuppliers on the view
            // model.
            val suppliersAdapter = SearchAdapter(
                context = requireContext(),
                layoutResource = R.layout.item_auto_complete_dropdown,
                searchCallback = { viewModel.searchSuppliers(query = it) })
            supplierAutoCompleteTextView.setAdapter(suppliersAdapter)
            // Passing false to setText turns off filtering, so prefilling the supplier name does
            // not open the suggestion dropdown.
            supplierAutoCompleteTextView.setText(searchParams.supplierName, false)
            supplierAutoCompleteTextView.setSelection(supplierAutoCompleteTextView.length())

            periodButton.onClick {
                // A new validator is made for each picker because the picker it is bound to is
                // only created further down.
                val dateRangeValidator = DateRangeValidator(14L)
                val builder = MaterialDatePicker.Builder.dateRangePicker()
                    .setTheme(R.style.MaterialCalendarTheme)
                    .setTitleText(R.string.period)
                    .setCalendarConstraints(
                        CalendarConstraints.Builder()
                            .setValidator(dateRangeValidator)
                            .build()
                    )

                // The picker opens with the current period preselected, if one is set.
                if (viewModel.warehouse.value != null) {
                    val startTime = viewModel.warehouse.value?.fromDate?.time
                    val endTime = viewModel.warehouse.value?.toDate?.time

                    builder.setSelection(androidx.core.util.Pair(startTime, endTime))
                }

                val datePicker = builder.build()
                // The picker can only be handed to the validator after build. It is held weakly,
                // so the validator does not keep the picker alive.
                dateRangeValidator.setSelectionReference(WeakReference(datePicker))
                datePicker.addOnPositiveButtonClickListener {
                    // The picked days are widened to the start of the first day and the end of the
                    // last, so a single-day pick covers that whole day. A missing end falls back
                    // to 0L, which is the epoch.
                    val fromDateAndTime = DateUtils.startOfDay(Date(it.first ?: 0L))
                    val toDateAndTime = DateUtils.endOfDay(Date(it.second ?: 0L))
                    viewModel.setWarehouse(DateRange(fromDateAndTime, toDateAndTime))
                }

                // The picker is shown on childFragmentManager, so it is nested inside this dialog.
                datePicker.show(childFragmentManager, null)
            }

            searchButton.onClick {
                hideKeyboard(this@ReturnSupplierSearchDialog)
                // The copy keeps every other field of the incoming params. Empty inputs become
                // empty strings, not null, and period comes from warehouse rather than from a
                // field.
                viewModel.search(
                    search = searchParams.copy(
                        barcode = barcodeTextInputEditText.editableText.trim().toString(),
                        shortCode = shortCodeTextInputEditText.editableText.trim().toString(),
                        productName = productNameTextInputEditText.editableText.trim().toString(),
                        supplierName = supplierAutoCompleteTextView.editableText.trim().toString(),
                        period = viewModel.warehouse.value
                    )
                )
            }

            // Unlike cancel, reset tells the parent onCancel before closing.
            resetButton.onClick {
                (parentFragment as? ResultListener)?.onCancel()
                dismissDialog()
            }

            cancelButton.onClick {
                dismissDialog()
            }

            // Null actions are ignored. A Search action forwards the params that came back from
            // the view model, not the local copy.
            viewModel.action.observe(viewLifecycleOwner) { action ->
                if (action != null) {
                    when (action) {
                        is ReturnSupplierAction.ShowMessage -> {
                            showMessage(this@ReturnSupplierSearchDialog, action.errorMessage)
                        }
                        is ReturnSupplierAction.Search -> {
                            (parentFragment as? ResultListener)?.onSearchResult(searchParams = action.searchParams)
                            dismissDialog()
                        }
                    }.exhaustive
                }
            }

            viewModel.loading.observe(viewLifecycleOwner) {
                if (it != null) {
                    // A true value shows notFoundTextView, a false value hides it, and a null
                    // value leaves it as it is.
                    notFoundTextView.visibility = if (it) View.VISIBLE else View.GONE
                }
            }

            viewModel.progress.observe(viewLifecycleOwner) {
                if (it != null) {
                    progressStateView.visibility = if (it) View.VISIBLE else View.GONE
                }
            }

            // A null period clears the field. Otherwise it shows both dates joined as "from - to".
            viewModel.warehouse.observe(viewLifecycleOwner) {
                periodTextInputEditText.setText(it?.let { period: DateRange ->
                    String.format(
                        "%s - %s",
                        Formatters.formatDate(period.fromDate),
                        Formatters.formatDate(period.toDate)
                    )
                } ?: "")
            }

            // This seeds the period from the incoming params when none is set yet. The observer
            // above writes it into the period field, and the search reads it back.
            if (viewModel.warehouse.value == null) {
                viewModel.setWarehouse(period = searchParams.period)
            }
        }
    }

    companion object {
        /**
         * The params travel as a fragment argument, so searchParams can read them again after the
         * dialog is recreated.
         */
        fun show(searchParams: ReturnSupplierSearch, fragmentManager: FragmentManager) {
            ReturnSupplierSearchDialog().withArguments(
                "SEARCH_PARAMS_EXTRA" to searchParams
            ).show(fragmentManager, null)
        }
    }
}
