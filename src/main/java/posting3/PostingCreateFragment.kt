/*
 * Shows a posting preview for one inventory and saves it after the user confirms. The inventory id
 * argument parameterises the view model supplied by Koin. The fragment observes the view model's
 * LiveData for rows, total, saving progress and inventory header, and reacts to effects. The save
 * button opens a confirmation dialog whose positive click calls save. A Close effect posts a
 * result under the optional request key and navigates back. The sale menu item is shown or hidden
 * according to saleEnabled.
 */
package posting3

import content.adapter.ContentAdapter
import app.recycler.RowType
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import dialog.ConfirmationDialog
import kz.soldanor.trinity.R
import app.ui.binding2.InventoryBinding
import app.debt.search.DebtNavigator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.Formatters
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.formatFixed
import app.util.formatWithUnit
import app.util.onClick
import app.util.showErrorMessage
import app.util.viewBinding
import app.util.withArguments
import java.util.Date
import kotlin.reflect.KProperty

class PostingCreateFragment :
    BaseFragment(R.layout.fragment_posting_create),
    ConfirmationDialog.ConfirmationDialogListener {

    // Required argument: fails when missing or of another type.
    private val inventoryId: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(INVENTORY_ID_EXTRA)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $INVENTORY_ID_EXTRA has different class type")
        }
        value as String
    }

    // Optional argument: null when missing.
    private val requestKey: String? by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(REQUEST_KEY_EXTRA)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $REQUEST_KEY_EXTRA has different class type")
        }
        value as String?
    }

    /**
     * inventoryId is read when the view model is first created, so the arguments must already be
     * set by then, as newInstance does.
     */
    private val viewModel by viewModel<PostingCreateViewModel> { parametersOf(inventoryId) }

    private val binding by viewBinding(InventoryBinding::bind)

    /**
     * Null when the host activity is not a DebtNavigator, and every call made through it is then
     * skipped.
     */
    private val activityHost: DebtNavigator? by lazy { activity as? DebtNavigator }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_posting_create, menu)

        val saleMenuItem = menu.findItem(R.id.action_sale)
        // Removing earlier observers first keeps repeated menu creation from stacking observers
        // that each hold an older menu item.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        // A null value leaves the item's visibility unchanged.
        viewModel.saleEnabled.observe(viewLifecycleOwner, {
            it?.let { visible -> saleMenuItem?.isVisible = visible }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sale -> {
                // Selecting sale only turns on the host's progress indicator here.
                activityHost?.setProgressVisible(true)
            }
        }
        // Returns true for every item id, so all menu clicks are consumed here.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the posting title string to the host's showError.
        activityHost?.showError(getString(R.string.posting))
        setHasOptionsMenu(true)
        // The same adapter instance is filled later by the items observer.
        val adapter = get<ContentAdapter<RowType>>()
        binding.recyclerView.run {
            setAdapter(adapter)
            setItemAnimator(
                DefaultItemAnimator().apply {
                    // With change animations off, updated rows are redrawn in place without a
                    // cross-fade.
                    setSupportsChangeAnimations(false)
                }
            )
            setHasFixedSize(true)
        }

        binding.saveFloatActionButton.onClick {
            // The dialog is attached to childFragmentManager and this fragment acts as its
            // listener, so a positive click leads to onPositiveClick. If the total has no value
            // yet, the content value is an empty string.
            ConfirmationDialog.show(
                titleResId = R.string.make_posting_ask,
                contentResId = R.string.make_posting_ask_total_sum,
                positiveButtonTitleResId = R.string.make_posting,
                contentValue = viewModel.total.value?.formatFixed() ?: "",
                fragmentManager = childFragmentManager
            )
        }
        binding.cancelFloatActionButton.onClick {
            activity?.onBackPressed()
        }

        viewModel.saving.observe(viewLifecycleOwner, {
            it?.let { value ->
                binding.progressStateView.visibility = if (value) View.VISIBLE else View.GONE
            }
        })

        viewModel.items.observe(viewLifecycleOwner, {
            it?.let { items ->
                adapter.setItems(items)
                // The empty state is shown only after a non-null list arrives, not before the
                // first emission.
                binding.emptyStateView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        })

        viewModel.inventory.observe(viewLifecycleOwner, {
            it?.let { inventory ->
                binding.inventoryIdTextView.text = getString(
                    R.string.inventory_number_format,
                    inventory.orderNumber
                )

                binding.inventoryDateTextView.text = getString(
                    R.string.inventory_date_format,
                    Formatters.formatDateTime(inventory.createDate ?: Date())
                )
            }
        })

        viewModel.total.observe(viewLifecycleOwner, {
            it?.let {
                binding.totalValueTextView.text = it.formatWithUnit()
            }
        })

        viewModel.state.observe(viewLifecycleOwner, { state ->
            state?.let {
                when (it) {
                    is PostingEffect.ShowErrorMessage -> showErrorMessage(it.errorMessage)
                    is PostingEffect.Close -> {
                        // The bundle maps the key to null, so it only signals completion. Nothing
                        // is sent when requestKey is null.
                        requestKey?.let { key ->
                            setFragmentResult(key, bundleOf(key to null))
                        }
                        activity?.onBackPressed()
                    }
                }.exhaustive
            }
        })
    }

    override fun onPositiveClick() {
        // Runs only after the user confirms in the dialog opened by the save button.
        viewModel.save()
    }

    companion object {
        private const val INVENTORY_ID_EXTRA = "INVENTORY_ID_EXTRA"
        private const val REQUEST_KEY_EXTRA = "REQUEST_KEY_EXTRA"

        /**
         * requestKey may be null. The requestKey getter then reads it back as null, and Close
         * skips setting a result.
         */
        fun newInstance(inventoryId: String, requestKey: String?): PostingCreateFragment {
            return PostingCreateFragment().withArguments(
                INVENTORY_ID_EXTRA to inventoryId,
                REQUEST_KEY_EXTRA to requestKey
            )
        }
    }
}
