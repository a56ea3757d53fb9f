/*
 * Shows an inventory write-off screen with a list of rows, the inventory number and date, and the
 * total amount, all fed from LiveData on a Koin-provided view model built for the inventory id in
 * the arguments. Saving runs through two child dialogs in order: the save button opens a
 * confirmation showing the total, its positive click opens the reason dialog, and that dialog's
 * code and comment go to the view model's save. The view model's state stream then either shows an
 * error or, on Dismiss, posts a fragment result under the optional request key and goes back. A
 * sale menu item is shown or hidden by the view model's sale flag.
 */
package app.inventory.writeoff

import content.adapter.ContentAdapter
import app.recycler.RowType
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import dialog.ConfirmationDialog
import dialog.ConfirmationDialog.ConfirmationDialogListener
import java.util.Date
import kz.soldanor.trinity.R
import app.ui.binding2.InventoryFragmentBinding
import app.debt.search.DebtNavigator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import reason.WriteOffReasonDialog
import reason.WriteOffReasonDialog.WriteOffReasonListener
import app.util.Formatters
import app.util.exhaustive
import app.util.formatAmount
import app.util.formatFixed
import app.util.fragmentViewBinding
import app.util.onClick
import app.util.extra
import app.util.showError
import app.util.withArguments

class InventoryWriteOffFragment : BaseFragment(R.layout.fragment_inventory_write_off),
    ConfirmationDialogListener, WriteOffReasonListener {

    /**
     * Null when the hosting activity does not implement DebtNavigator, so every call made through
     * it is then skipped silently.
     */
    private val hostListener: DebtNavigator? by lazy {
        activity as? DebtNavigator
    }

    /**
     * Read from the arguments under the same keys that newInstance writes, so the key strings in
     * both places must stay identical.
     */
    private val inventoryId: String by extra("INVENTORY_ID_EXTRA")
    private val requestKey: String? by extra("REQUEST_KEY_EXTRA")

    private val binding by fragmentViewBinding(InventoryFragmentBinding::bind)
    /**
     * Created lazily on first access, which passes inventoryId to the Koin definition, so the
     * arguments must already be set by then.
     */
    private val viewModel: InventoryWriteOffViewModel by viewModel {
        parametersOf(inventoryId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_inventory_write_off, menu)

        val item = menu.findItem(R.id.action_sale)
        // The menu can be created again for the same view, so earlier observers are dropped before
        // adding one that updates the current item; a null value leaves visibility unchanged.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.saleEnabled.observe(viewLifecycleOwner, { enabled ->
            enabled ?: return@observe
            item?.isVisible = enabled
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_sale -> {
                hostListener?.setProgressVisible(true)
            }
        }
        // Returns true for every item, so any menu selection is reported as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hostListener?.showError(getString(R.string.writeoff))

        setHasOptionsMenu(true)

        val adapter: ContentAdapter<RowType> = get()

        val itemAnimator = DefaultItemAnimator()
        // With change animations off, rows updated in place are rebound directly instead of
        // cross-fading between old and new content.
        itemAnimator.supportsChangeAnimations = false
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = itemAnimator
        binding.recyclerView.setHasFixedSize(true)

        binding.saveFloatActionButton.onClick {
            // A null total is passed to the confirmation dialog as an empty string.
            val sum = viewModel.totalAmount.value?.formatFixed() ?: ""
            ConfirmationDialog.show(
                R.string.make_writeoff_ask,
                R.string.make_writeoff_ask_total_sum,
                R.string.make_writeoff,
                sum,
                childFragmentManager
            )
        }

        binding.cancelFloatActionButton.onClick {
            activity?.onBackPressed()
        }

        viewModel.saving.observe(viewLifecycleOwner, { show ->
            show ?: return@observe
            binding.progressStateView.isVisible = show
        })

        // observe live data
        viewModel.items.observe(viewLifecycleOwner, { items ->
            items ?: return@observe
            adapter.setItems(items)
            binding.emptyStateView.isVisible = items.isEmpty()
        })

        viewModel.inventory.observe(viewLifecycleOwner, { res ->
            res ?: return@observe
            binding.inventoryIdTextView.text = getString(R.string.inventory_number_format, res.orderNumber)
            // A missing creation date falls back to the current time.
            binding.inventoryDateTextView.text = getString(R.string.inventory_date_format, Formatters.formatDateTime(res.createDate ?: Date()))
        })

        viewModel.totalAmount.observe(viewLifecycleOwner, { totalAmount ->
            totalAmount ?: return@observe
            binding.totalValueTextView.text = totalAmount.formatAmount()
        })

        viewModel.state.observe(viewLifecycleOwner, { state ->
            state ?: return@observe
            when(state) {
                is WriteOffEvent.Dismiss -> {
                    requestKey?.run {
                        // Runs only when a request key was given; the result bundle maps that same
                        // key to null, so listeners learn only that the write-off finished.
                        setFragmentResult(this, bundleOf(this to null))
                    }
                    activity?.onBackPressed()
                }
                is WriteOffEvent.ShowErrorMessage -> {
                    showError(state.errorMessage)
                }
            }.exhaustive
        })
    }

    /**
     * Last step of the save flow, reached from the reason dialog; hands the chosen code and
     * comment to the view model.
     */
    override fun submitWriteOff(code: String, comment: String) {
        viewModel.save(code, comment)
    }

    /**
     * Confirming the write-off opens the reason dialog instead of saving right away.
     */
    override fun onPositiveClick() {
        WriteOffReasonDialog.show(childFragmentManager)
    }

    companion object {
        fun newInstance(inventoryId: String, requestKey: String?): InventoryWriteOffFragment {
            return InventoryWriteOffFragment().withArguments(
                "INVENTORY_ID_EXTRA" to inventoryId,
                "REQUEST_KEY_EXTRA" to requestKey
            )
        }
    }
}
