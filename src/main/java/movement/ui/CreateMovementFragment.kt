/*
 * Collects the header of a new movement and hands it to CreateMovementViewModel, which validates
 * and saves it and answers through its events LiveData. The view model's outlets list feeds both
 * outlet dropdowns, and warehousesFrom and warehousesTo feed the two warehouse dropdowns. Each
 * pick goes back through selectOutletFrom, selectWarehouseTo and the like. The document date is
 * held by this fragment, not the view model, so it goes into the saved-instance Bundle and is
 * restored in onViewCreated before the date field is filled. Save clears every field error first;
 * the view model then answers with field errors, a toast or the product screen to open.
 */
package movement.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import app.movement.product.MovementProductFragment
import app.ui.binding2.DocumentMovementBinding
import app.util.DateUtils
import app.util.exhaustive
import app.util.showToast
import app.util.viewBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName
import java.util.Date

/**
 * Header of a new movement: source and destination outlet and warehouse, document date, name,
 * number and responsible person. Saving opens the product screen of the new movement.
 */
class CreateMovementFragment : BaseFragment(R.layout.fragment_create_movement) {

    /**
     * The activity as a DebtNavigator, or null when it is not one; every call made through host is
     * then skipped without error.
     */
    private val host by lazy { activity as? DebtNavigator }
    private val binding by viewBinding(DocumentMovementBinding::bind)
    private val viewModel: CreateMovementViewModel by viewModel()

    /** The picked document date; today until the user picks another. */
    private var documentDate: Date? = Date()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_label_print_settings, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            // Errors from an earlier attempt are cleared first, so only the ones the view model
            // reports for this attempt stay shown.
            clearErrors()
            // The texts are trimmed and a missing text becomes an empty string, never null, so "
            // 12 " is sent as "12".
            viewModel.save(
                date = documentDate,
                documentName = binding.documentNameTextInputEditText.text?.toString().orEmpty().trim(),
                documentNumber = binding.documentNumberTextInputEditText.text?.toString().orEmpty().trim(),
                responsible = binding.responsibleTextInputEditText.text?.toString().orEmpty().trim()
            )
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the epoch millis are kept. When the date is null nothing is written, and a restored
        // fragment falls back to today.
        documentDate?.let { outState.putLong(KEY_DOCUMENT_DATE, it.time) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // containsKey is checked first because getLong returns 0 for a missing key, which would
        // become the 1970 epoch date.
        if (savedInstanceState?.containsKey(KEY_DOCUMENT_DATE) == true) {
            documentDate = Date(savedInstanceState.getLong(KEY_DOCUMENT_DATE))
        }
        host?.showError(getString(R.string.movements))
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        // The four adapters start empty and are filled by the observers below. Both outlet
        // adapters get the same list, while each warehouse adapter gets its own list.
        val outletsFrom = ArrayAdapter<CreateMovementViewModel.OutletItem>(requireContext(), android.R.layout.simple_list_item_1)
        val outletsTo = ArrayAdapter<CreateMovementViewModel.OutletItem>(requireContext(), android.R.layout.simple_list_item_1)
        val warehousesFrom = ArrayAdapter<CreateMovementViewModel.WarehouseItem2>(requireContext(), android.R.layout.simple_list_item_1)
        val warehousesTo = ArrayAdapter<CreateMovementViewModel.WarehouseItem2>(requireContext(), android.R.layout.simple_list_item_1)

        with(binding) {
            outletFromAutoCompleteTextView.setAdapter(outletsFrom)
            outletFromAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectOutletFrom(outletsFrom.getItem(position))
                // A new source outlet has other warehouses, so the chosen one is dropped.
                warehouseFromAutoCompleteTextView.setText("", false)
                // The view model is told as well, so its selection matches the cleared text.
                viewModel.selectWarehouseFrom(null)
            }
            outletToAutoCompleteTextView.setAdapter(outletsTo)
            // The destination side works like the source side: a new outlet clears the destination
            // warehouse text and selection.
            outletToAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectOutletTo(outletsTo.getItem(position))
                warehouseToAutoCompleteTextView.setText("", false)
                viewModel.selectWarehouseTo(null)
            }
            warehouseFromAutoCompleteTextView.setAdapter(warehousesFrom)
            warehouseFromAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectWarehouseFrom(warehousesFrom.getItem(position))
            }
            warehouseToAutoCompleteTextView.setAdapter(warehousesTo)
            warehouseToAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectWarehouseTo(warehousesTo.getItem(position))
            }
            // Shows today, or the restored date, before the user picks one.
            documentDateTextInputEditText.setText(DateUtils.formatDate(documentDate))
            documentDateButton.setOnClickListener { showDatePicker() }
        }

        // Each emission replaces the whole content of both outlet adapters with the same items.
        viewModel.outlets.observe(viewLifecycleOwner) { items ->
            outletsFrom.clear()
            outletsFrom.addAll(items)
            outletsTo.clear()
            outletsTo.addAll(items)
        }
        viewModel.warehousesFrom.observe(viewLifecycleOwner) { items ->
            warehousesFrom.clear()
            warehousesFrom.addAll(items)
        }
        viewModel.warehousesTo.observe(viewLifecycleOwner) { items ->
            warehousesTo.clear()
            warehousesTo.addAll(items)
        }
        // Null events are skipped. For a field error, an errorResId of 0 clears that field's error
        // instead of looking up a string.
        viewModel.events.observe(viewLifecycleOwner) { action ->
            action ?: return@observe
            when (action) {
                is UiAction.ShowMessage -> context?.showToast(getString(action.messageResId))
                is UiAction.ShowFieldError -> fieldLayout(action.field).error =
                    if (action.errorResId != 0) getString(action.errorResId) else null
                is UiAction.ShowMovementProductScreen -> host?.navigate(
                    MovementProductFragment.newInstance(
                        movement = action.movement,
                        outletToName = action.outletToName,
                        warehouseToName = action.warehouseToName,
                        // Saving pops back to the list, past this screen's entry too.
                        backStackName = CreateMovementFragment::class.getFullName()
                    ),
                    addToBackStack = true
                )
            }.exhaustive
        }
    }

    /**
     * The picker opens on the current document date, or on now when it is null. A confirmed pick
     * replaces the date, rewrites the field and clears a date error left by a failed save.
     */
    private fun showDatePicker() {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(documentDate?.time ?: System.currentTimeMillis())
            .build()
        picker.addOnPositiveButtonClickListener { millis ->
            documentDate = Date(millis)
            binding.documentDateTextInputEditText.setText(DateUtils.formatDate(documentDate))
            binding.documentDateInputLayout.error = null
        }
        picker.show(childFragmentManager, null)
    }

    /**
     * Maps each validation field to the input layout that shows its error message.
     */
    private fun fieldLayout(field: CreateMovementViewModel.ValidationField): TextInputLayout = when (field) {
        CreateMovementViewModel.ValidationField.OUTLET_FROM -> binding.outletFromTextInputLayout
        CreateMovementViewModel.ValidationField.OUTLET_TO -> binding.outletToTextInputLayout
        CreateMovementViewModel.ValidationField.WAREHOUSE_FROM -> binding.warehouseFromTextInputLayout
        CreateMovementViewModel.ValidationField.WAREHOUSE_TO -> binding.warehouseToTextInputLayout
        CreateMovementViewModel.ValidationField.DOCUMENT_DATE -> binding.documentDateInputLayout
        CreateMovementViewModel.ValidationField.DOCUMENT_NAME -> binding.documentNameTextInputLayout
        CreateMovementViewModel.ValidationField.DOCUMENT_NUMBER -> binding.documentNumberTextInputLayout
        CreateMovementViewModel.ValidationField.RESPONSIBLE -> binding.responsibleTextInputLayout
    }

    private fun clearErrors() {
        // Walks every ValidationField value, so a value added to the enum also needs a branch in
        // fieldLayout.
        CreateMovementViewModel.ValidationField.values().forEach { fieldLayout(it).error = null }
    }

    companion object {
        /**
         * Bundle key for the document date's epoch millis.
         */
        private const val KEY_DOCUMENT_DATE = "documentDate"

        fun create() = CreateMovementFragment()
    }
}
