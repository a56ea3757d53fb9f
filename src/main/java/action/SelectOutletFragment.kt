/*
 * Connects the outlet screen to SelectOutletViewModel in both directions: dropdown picks and
 * button presses go to the view model, and its LiveData refill the three adapters, show or hide
 * the cashbox field and progress, and send one-shot events. Picking an outlet clears the warehouse
 * and cashbox both on screen and in the view model, so a stale pair from the old outlet never
 * reaches save(). A CloseScreen event writes the chosen outlet, cashbox id and warehouse id into
 * the activity result and finishes the activity, while Back finishes without setting a result
 * here.
 */
package action

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.common.Cashbox
import app.data.TitledValue
import app.screen.action.ScreenAction
import app.screen.action.SelectOutletViewModel
import app.ui.binding2.FragmentSelectOutletBinding
import app.util.exhaustive
import app.util.onClick
import app.util.showMessage
import app.util.viewBinding
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lets the user pick the outlet, its warehouse and, with SALE permission, a cashbox. The choice is
 * returned to the caller as the activity result read by SelectOutletContract.
 */
class SelectOutletFragment : BaseFragment(R.layout.fragment_select_outlet) {

    private val binding by viewBinding(FragmentSelectOutletBinding::bind)
    private val viewModel: SelectOutletViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back, from the toolbar or the system, resets the session through the view model.
        binding.toolbar.setNavigationOnClickListener { viewModel.cancel() }
        // Tied to viewLifecycleOwner, so the callback is removed when the fragment's view is
        // destroyed and cannot call into a dead view model scope.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.cancel() }

        // Only the clicked position, not the name, is passed to selectOutlet, so that position
        // refers to the order in which warehouseNames filled this adapter.
        val outletsAdapter = ArrayAdapter<String>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.outletAutoCompleteTextView.setAdapter(outletsAdapter)
        binding.outletAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            binding.outletTextInputLayout.isErrorEnabled = false
            viewModel.selectOutlet(position)
            // Warehouse and cashbox belong to the previous outlet, so they are cleared.
            binding.warehouseAutoCompleteTextView.setText("", false)
            viewModel.selectWarehouse(null)
            binding.cashboxAutoCompleteTextView.setText("", false)
            viewModel.selectCashbox(null)
        }

        val warehousesAdapter =
            ArrayAdapter<SelectOutletViewModel.WarehouseItem2>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.warehouseAutoCompleteTextView.setAdapter(warehousesAdapter)
        binding.warehouseAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            binding.warehouseTextInputLayout.isErrorEnabled = false
            // Unlike the outlet list, the warehouse adapter holds WarehouseItem2 objects, so the
            // item itself is handed over.
            viewModel.selectWarehouse(warehousesAdapter.getItem(position))
        }

        val cashboxesAdapter = ArrayAdapter<TitledValue<Cashbox>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.cashboxAutoCompleteTextView.setAdapter(cashboxesAdapter)
        binding.cashboxAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            viewModel.selectCashbox(cashboxesAdapter.getItem(position))
        }

        binding.saveButton.onClick { viewModel.save() }

        // Each emission replaces the whole list, and a null value leaves the dropdown empty.
        viewModel.warehouseNames.observe(viewLifecycleOwner) { names ->
            outletsAdapter.clear()
            outletsAdapter.addAll(names.orEmpty())
        }
        viewModel.warehouses.observe(viewLifecycleOwner) { items ->
            warehousesAdapter.clear()
            warehousesAdapter.addAll(items.orEmpty())
        }
        viewModel.cashboxes.observe(viewLifecycleOwner) { items ->
            cashboxesAdapter.clear()
            cashboxesAdapter.addAll(items.orEmpty())
        }
        // A null value hides the cashbox field just as false does.
        viewModel.cashboxAvailable.observe(viewLifecycleOwner) { available ->
            binding.cashboxTextInputLayout.isVisible = available == true
        }
        // While saving, the button is disabled so save() cannot be started twice; a null value
        // counts as not saving.
        viewModel.saving.observe(viewLifecycleOwner) { saving ->
            binding.progressBar.isVisible = saving == true
            binding.saveButton.isEnabled = saving != true
        }

        // A null event is ignored; every other event is handled once per emission.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            event?.let { action ->
                when (action) {
                    is ScreenAction.ShowMessage -> showMessage(action.messageResId)
                    is ScreenAction.ShowFieldError -> {
                        // Only the outlet and warehouse fields show errors, and picking from that
                        // field's dropdown turns the error off again.
                        val layout = when (action.field) {
                            SelectOutletViewModel.Kind.OUTLET -> binding.outletTextInputLayout
                            SelectOutletViewModel.Kind.WAREHOUSE -> binding.warehouseTextInputLayout
                        }
                        layout.error = getString(action.messageResId)
                        layout.isErrorEnabled = true
                    }
                    is ScreenAction.CloseScreen -> {
                        requireActivity().apply {
                            // These extra keys are what the caller reads, so renaming one here
                            // means the value no longer arrives there.
                            setResult(
                                Activity.RESULT_OK,
                                Intent()
                                    .putExtra("EXTRA_OUTLET", action.outlet)
                                    .putExtra("EXTRA_CASHBOX_ID", action.cashboxId)
                                    .putExtra("EXTRA_WAREHOUSE_ID", action.warehouseId)
                                    // With one outlet there is nothing else to pick, so the next
                                    // screens offer logout instead of going back here.
                                    .putExtra("EXTRA_IS_SINGLE_OUTLET", outletsAdapter.count == 1)
                            )
                            finish()
                        }
                    }
                    // activity may be null here, in which case nothing happens; no result is set,
                    // so the caller does not receive RESULT_OK.
                    ScreenAction.Back -> activity?.finish()
                }.exhaustive
            }
        }
    }
}
