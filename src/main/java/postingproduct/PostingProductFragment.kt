/*
 * Shows the details of one posting. The posting id comes from the fragment arguments and is handed
 * to a Koin-built view model. That view model's LiveData streams fill the header texts, the
 * inventory group, the item list and the total once the view exists. Each observer ignores null
 * values, so a view keeps its layout default until data arrives. The sale menu item follows the
 * view model's sale flag, and tapping it asks the host activity, when it is a DebtNavigator, to
 * show progress.
 */
package postingproduct

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import content.adapter.ContentAdapter
import app.recycler.RowType
import java.util.Date
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.InventoryDetailsBinding
import app.debt.search.DebtNavigator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.Formatters
import app.util.PropertyDelegate
import app.util.formatWithUnit
import app.util.viewBinding
import app.util.withArguments

class PostingProductFragment : BaseFragment(R.layout.fragment_posting_product) {

    companion object {
        /**
         * This is the only shown way to set the argument that postingId reads, so the fragment
         * should be created through it.
         */
        fun newInstance(postingId: String): PostingProductFragment {
            return PostingProductFragment().withArguments(
                "POSTING_ID_EXTRA" to postingId
            )
        }
    }

    /**
     * This is null when the host activity does not implement DebtNavigator, and every call through
     * it is then skipped.
     */
    private val activityListener: DebtNavigator? by lazy {
        activity as? DebtNavigator
    }

    // Reads the string argument stored under the extra key, or under the property name when no key is given.
    private val postingId: String by PropertyDelegate { thisRef: Fragment, property: KProperty<*> ->
        val extraKey: String? = "POSTING_ID_EXTRA"
        val defaultValue: Any? = null
        val key = extraKey ?: property.name
        val value = thisRef.arguments?.get(key) ?: defaultValue
        // A value of the wrong type fails loudly here instead of at a later use.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        // A missing argument also fails here on first read, because null cannot be cast to a
        // non-null String.
        value as String
    }

    /**
     * Koin passes postingId as the view model's first constructor parameter, so the arguments must
     * be present before the view model is first touched.
     */
    private val viewModel: PostingProductViewModel by viewModel {
        parametersOf(
            postingId
        )
    }

    private val binding: InventoryDetailsBinding by viewBinding(InventoryDetailsBinding::bind)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_posting_product, menu)

        val menuItem = menu.findItem(R.id.action_sale)
        // The menu can be created more than once, so old observers are dropped first; otherwise
        // each would keep updating a stale menu item.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.saleEnabled.observe(viewLifecycleOwner) { saleEnabled ->
            if (saleEnabled != null) {
                menuItem?.isVisible = saleEnabled
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item returns true as handled, but only the sale action has an effect.
        if (item.itemId == R.id.action_sale) {
            activityListener?.setProgressVisible(true)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityListener?.showError(getString(R.string.posting))
        // The menu is requested only here, after the view exists, which lets onCreateOptionsMenu
        // use viewLifecycleOwner.
        setHasOptionsMenu(true)

        val adapter = get<ContentAdapter<RowType>>()
        binding.recyclerView.adapter = adapter
        // Turning off change animations stops rows from cross-fading when the list is replaced.
        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        binding.recyclerView.setHasFixedSize(true)

        viewModel.posting.observe(viewLifecycleOwner) { posting ->
            if (posting != null) {
                binding.postingIdTextView.text = getString(
                    R.string.posting_number,
                    posting.operationNumber
                )
            }
        }
        viewModel.inventory.observe(viewLifecycleOwner) { inventory ->
            if (inventory != null) {
                binding.inventoryIdTextView.text = getString(
                    R.string.inventory_number_format,
                    inventory.orderNumber
                )
                binding.inventoryDateTextView.text = getString(
                    R.string.inventory_date_format,
                    Formatters.formatDateTime(inventory.createDate ?: Date())
                )
                // The inventory group is shown only once an inventory arrives, and it is never
                // hidden again here.
                binding.inventoryGroup.isVisible = true
            }
        }
        viewModel.items.observe(viewLifecycleOwner) { valueList ->
            if (valueList != null) {
                adapter.items = valueList
                // A null list changes nothing, so the empty state appears only for a real empty
                // list.
                binding.emptyStateView.isVisible = valueList.isEmpty()
            }
        }
        viewModel.totalAmount.observe(viewLifecycleOwner) { totalAmount ->
            if (totalAmount != null) {
                binding.totalValueTextView.text = totalAmount.formatWithUnit()
            }
        }
    }
}
