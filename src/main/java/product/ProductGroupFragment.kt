/*
 * Shows an outlet's product groups beside the products of the selected group, all driven by
 * GroupProductViewModel. Every groups emission rebuilds the group rows and reapplies the current
 * selection. A selection change alone redraws only the rows whose state changed. Products picked
 * in SearchProductsDialog come back as a fragment result on the child fragment manager. Removals
 * go through QuestionDialogFragment, whose confirmation calls onPositiveClick with the product id
 * as payload.
 */
package product

import adapter.BaseAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import app.locale2.LocalizedText
import app.product.group.GroupProductItem
import app.product.group.GroupProductViewModel
import app.product.group.ProductInGroupItem
import app.product.group.UiEvent
import app.ui.binding2.GroupsProductsBinding
import app.util.exhaustive
import app.util.showToast
import app.util.viewBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import dialog.QuestionDialogFragment
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import productsearch.SearchProductsDialog

/**
 * Product groups of the outlet on one side and the products of the selected group on the other.
 * "Add" picks products for the selected group in [SearchProductsDialog]; a tapped product is removed
 * from the group once confirmed. Groups are created and the selected one renamed from the menu.
 */
class ProductGroupFragment : BaseFragment(R.layout.fragment_product_group), QuestionDialogFragment.Listener {

    /**
     * Null when the activity is not a DebtNavigator, and host calls are then skipped.
     */
    private val host by lazy { activity as? DebtNavigator }
    private val viewModel: GroupProductViewModel by viewModel()
    private val binding by viewBinding(GroupsProductsBinding::bind)

    /**
     * Tapping a group row makes it the selected group.
     */
    private val groupsAdapter = BaseAdapter<GroupProductItem> { viewModel.selectGroup(it.groupProduct) }
    private val productsAdapter = ItemAdapter<ProductInGroupItem>()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_product_group, menu)
    }

    /**
     * Add and rename act only while a group is selected. Every item, handled or not, reports true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> viewModel.getSelectedGroup().value?.let { group ->
                SearchProductsDialog.show(childFragmentManager, group.displayName)
            }
            R.id.action_create_group -> askGroupName(R.string.group_new, "") { viewModel.createGroup(it) }
            R.id.action_rename_group -> viewModel.getSelectedGroup().value?.let { group ->
                askGroupName(R.string.group_rename, group.displayName) { viewModel.renameGroup(group, it) }
            }
        }
        return true
    }

    /** Asks for a group name under [title], starting from [name]; [onName] gets the name typed. */
    private fun askGroupName(title: Int, name: String, onName: (String) -> Unit) {
        // The field starts with the current name, so a rename edits it and a new group starts
        // empty.
        val input = EditText(requireContext()).apply { setText(name) }
        // Cancel just closes. Save passes the trimmed text, which may be empty.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(input)
            .setPositiveButton(R.string.save) { _, _ -> onName(input.text.toString().trim()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The payload is the product id set in the click handler below. A payload of any other type is
     * ignored.
     */
    override fun onPositiveClick(payload: Any?) {
        (payload as? String)?.let { viewModel.removeProductFromGroup(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.menu_products))
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)

        binding.recyclerListGroups.adapter = groupsAdapter
        binding.recyclerListProducts.adapter = FastAdapter.with(productsAdapter).apply {
            // A tap does not remove the product directly. It asks for confirmation, and the answer
            // arrives in onPositiveClick.
            onClickListener = { _, _, item, _ ->
                QuestionDialogFragment.newInstance(
                    fragmentManager = childFragmentManager,
                    titleResId = R.string.remove_product_from_group,
                    positiveButtonTitleResId = R.string.delete,
                    content = with(item.product) { LocalizedText.pick(nameKz, nameRu, nameEn) },
                    payload = item.product.id
                )
                true
            }
        }

        // Listens on the child fragment manager, where SearchProductsDialog is shown. The id list
        // may be null when the result lacks it.
        childFragmentManager.setFragmentResultListener(SearchProductsDialog.RESULT_KEY, viewLifecycleOwner) { _, result ->
            viewModel.addProductsToGroup(result.getStringArrayList(SearchProductsDialog.RESULT_LIST_KEY))
        }

        viewModel.groups.observe(viewLifecycleOwner) { groups ->
            groups ?: return@observe
            val selected = viewModel.getSelectedGroup().value
            // Rows at index 1, 3, 5 and so on get true as their flag. Fresh items carry no
            // selection, so the current group is applied to each.
            groupsAdapter.setItems(groups.mapIndexed { index, group ->
                GroupProductItem(group, index % 2 == 1).apply { selected?.let { updateSelection(it) } }
            })
            // Either the list or its empty view is shown, never both.
            binding.recyclerListGroups.isVisible = groups.isNotEmpty()
            binding.groupsEmptyStateView.isVisible = groups.isEmpty()
        }

        viewModel.getSelectedGroup().observe(viewLifecycleOwner) { group ->
            group ?: return@observe
            // updateSelection reports whether the row changed, so only rows whose selection
            // flipped are redrawn.
            groupsAdapter.items.forEachIndexed { index, item ->
                if (item.updateSelection(group)) groupsAdapter.notifyItemChanged(index)
            }
        }

        viewModel.products.observe(viewLifecycleOwner) { products ->
            products ?: return@observe
            productsAdapter.set(products.map { ProductInGroupItem(it) })
            binding.recyclerListProducts.isVisible = products.isNotEmpty()
            binding.productsEmptyStateView.isVisible = products.isEmpty()
        }

        viewModel.getMessages().observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            // exhaustive turns the when into an expression, so any new UiEvent subtype must be
            // handled here. ShowError formats its message into the already-added text.
            when (event) {
                is UiEvent.ShowErrorId -> showToast(event.messageResId)
                is UiEvent.ShowError -> context?.showToast(getString(R.string.product_already_added, event.message))
            }.exhaustive
        }
    }
}
