package product

import adapter.BaseAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.debt.search.DebtNavigator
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
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import productsearch.SearchProductsDialog

/**
 * Product groups of the outlet on one side and the products of the selected group on the other.
 * "Add" picks products for the selected group in [SearchProductsDialog].
 */
class ProductGroupFragment : BaseFragment(R.layout.fragment_product_group) {

    private val host by lazy { activity as? DebtNavigator }
    private val viewModel: GroupProductViewModel by viewModel()
    private val binding by viewBinding(GroupsProductsBinding::bind)

    private val groupsAdapter = BaseAdapter<GroupProductItem> { viewModel.selectGroup(it.groupProduct) }
    private val productsAdapter = ItemAdapter<ProductInGroupItem>()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_product_group, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> viewModel.getSelectedGroup().value?.let { group ->
                SearchProductsDialog.show(childFragmentManager, group.displayName)
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.menu_products))
        setHasOptionsMenu(true)

        binding.recyclerListGroups.adapter = groupsAdapter
        binding.recyclerListProducts.adapter = FastAdapter.with(productsAdapter)

        childFragmentManager.setFragmentResultListener(SearchProductsDialog.RESULT_KEY, viewLifecycleOwner) { _, result ->
            viewModel.addProductsToGroup(result.getStringArrayList(SearchProductsDialog.RESULT_LIST_KEY))
        }

        viewModel.groups.observe(viewLifecycleOwner) { groups ->
            groups ?: return@observe
            val selected = viewModel.getSelectedGroup().value
            groupsAdapter.setItems(groups.mapIndexed { index, group ->
                GroupProductItem(group, index % 2 == 1).apply { selected?.let { updateSelection(it) } }
            })
            binding.recyclerListGroups.isVisible = groups.isNotEmpty()
            binding.groupsEmptyStateView.isVisible = groups.isEmpty()
        }

        viewModel.getSelectedGroup().observe(viewLifecycleOwner) { group ->
            group ?: return@observe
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
            when (event) {
                is UiEvent.ShowErrorId -> showToast(event.messageResId)
                is UiEvent.ShowError -> context?.showToast(getString(R.string.product_already_added, event.message))
            }.exhaustive
        }
    }
}
