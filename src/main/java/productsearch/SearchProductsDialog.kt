/*
 * Lets the user search catalog products and tick several to add to a named group, then returns
 * their ids to the caller as a fragment result. Text typed into the search field goes to
 * SearchProductsViewModel. Its paged results are fed into a PagedModelAdapter of
 * SearchedProductItem rows. Checkbox clicks update the dialog's own
 * SelectedProductInGroupContainer, and every text change empties it. So only ticks made since the
 * last edit are returned. Confirm posts the ids and closes; Close only dismisses.
 */
package productsearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseDialogFragment
import app.util.viewBinding
import app.util.withArguments
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.paged.PagedModelAdapter
import kz.soldanor.trinity.R
import app.ui.binding2.DialogSearchProdutsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.ProductInGroup

class SearchProductsDialog :
    BaseDialogFragment(R.layout.dialog_search_produts, R.style.FieldDialogLarge) {

    private val viewModel: SearchProductsViewModel by viewModel()
    /**
     * Read lazily, so the arguments are only touched after show() has put the group name under
     * EXTRA_TITLE. Reading it on a dialog created without arguments throws.
     */
    private val groupName by lazy { requireArguments().getString(EXTRA_TITLE) }
    private val binding by viewBinding(DialogSearchProdutsBinding::bind)
    /**
     * One instance is shared by every row and by the click hook. It holds the ticks that
     * submitSelection turns into ids.
     */
    private val selectedContainer = SelectedProductInGroupContainer()
    private val itemAdapter = AsyncDifferConfig.Builder(ProductDiffCallback()).build()
    /**
     * The first lambda makes placeholder rows for pages not loaded yet: no product and isSelected
     * set, which the view holder hides. The second lambda wraps each loaded product.
     */
    private val fastAdapter = PagedModelAdapter<ProductInGroup, SearchedProductItem>(
        itemAdapter,
        { SearchedProductItem(null, selectedContainer).apply { isSelected = true } },
        { item -> SearchedProductItem(item, selectedContainer) }
    )

    /**
     * areContentsTheSame compares whole items for equal content, areItemsTheSame compares ids for the same item.
     */
    private class ProductDiffCallback : DiffUtil.ItemCallback<ProductInGroup>() {
        override fun areContentsTheSame(oldItem: ProductInGroup, newItem: ProductInGroup): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ProductInGroup, newItem: ProductInGroup): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * Posts nothing when no box is ticked, so the caller gets no result for an empty pick.
     * Otherwise it sends the list of ids under RESULT_LIST_KEY.
     */
    private fun submitSelection() {
        val ids = selectedContainer.selectedProducts.map { it.id }
        if (ids.isNotEmpty()) {
            setFragmentResult(
                RESULT_KEY,
                bundleOf(RESULT_LIST_KEY to ids)
            )
        }
    }

    private fun onConfirmClicked(view: View) {
        submitSelection()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun showProducts(products: PagedList<ProductInGroup>) {
        // The empty-state view shows only when the list reports zero items. PagedList.size counts
        // placeholders, if any, as well as loaded rows.
        binding.productsEmptyStateView.visibility =
            if (products.size == 0) View.VISIBLE else View.GONE
        fastAdapter.submitList(products)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Null lists are skipped. Each new query's list replaces the previous one in the adapter.
        viewModel.searchedProducts.observe(viewLifecycleOwner) {
            if (it != null) showProducts(it)
        }

        titleTextView.text = getString(
            R.string.add_product_to_group,
            groupName,
        )

        // Wraps the paged adapter so that the click hook can be attached.
        val adapter = FastAdapter.with(fastAdapter)
        recyclerProducts.adapter = adapter

        // Clicks are taken from each row's checkbox, not from the whole row.
        adapter.addEventHook(SearchedProductItem.ProductSelectionListener(selectedContainer))

        tfSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The view model ignores empty text and debounces, but the line below clears
                    // the selection on every edit, even one that empties the field.
                    viewModel.search(it.toString())
                    selectedContainer.onQueryChanged(it.toString())

                    // the selection was cleared, so all shown items are bound again
                    adapter.notifyAdapterDataSetChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.btnAdd.setOnClickListener(::onConfirmClicked)
        binding.btnClose.setOnClickListener(::onCancelClicked)
    }

    companion object {
        const val EXTRA_TITLE = "titleExtra"
        const val RESULT_LIST_KEY = "PRODUCTS_IDS_LIST"
        const val RESULT_KEY = "RESULT_KEY"

        /**
         * Creates the dialog with the group name as its only argument and shows it without a tag.
         */
        fun show(fragmentManager: FragmentManager, groupName: String) {
            val fragment = SearchProductsDialog()
            fragment.withArguments(
                EXTRA_TITLE to groupName,
            )

            fragment.show(fragmentManager, null)
        }
    }
}
