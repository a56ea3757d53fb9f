/*
 * Shows a product search list beside a child numpad fragment, and links a view model, an injected
 * barcode source and the parent fragment. The arguments written by create are read through
 * delegated properties and passed to the view model when it is built. The view model's item list
 * fills the adapter, toggles the empty label and updates the numpad's found count. Its actions go
 * to the parent as NumpadHost and then clear or fill the numpad input. Numpad text and scanned
 * barcodes go back into the view model as queries, and public setters let the parent change
 * filters later.
 */
package app.search.items

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import content.adapter.ContentAdapter
import app.recycler.RowType
import app.base.BaseFragment
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SearchProductRequestType
import app.ui.binding2.NumpadListBinding
import kz.soldanor.trinity.ui.product_catalog.SearchableNumpadFragment
import app.data.KeypadKey
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.product.search.SearchProduct
import app.scanner.BarcodeScanner
import app.util.PropertyDelegate
import app.util.dpToPx
import app.util.exhaustive
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import java.math.BigDecimal

class SearchItemsFragment : BaseFragment(R.layout.fragment_search_items),
                            SearchableNumpadFragment.NumpadListener {

    /** Host callback contract. */
    interface NumpadHost {
        /**
         * Called for a SelectItem action, just before the numpad input is cleared.
         */
        fun onProductSelected(product: SearchProduct)
        /**
         * Called for a ScanItem action with that action's weight, which may be null.
         */
        fun onQuantityConfirmed(product: SearchProduct, quantity: BigDecimal?)
        fun onNumpadCommand(command: KeypadKey)
    }

    companion object {
        private const val itemSpacingDp = 8 // used by ItemDecoration in onViewCreated

        /**
         * Writes all five keys, so the delegates below find each one. The Boolean flags default to
         * false, and requestType has no default, so it must always be given.
         */
        fun create(
            warehouseId: String? = null, isPositiveCount: Boolean = false,
            requestType: SearchProductRequestType, priceListId: String? = null,
            shouldShowOnlyWarehouseProducts: Boolean = false
        ): SearchItemsFragment = SearchItemsFragment().withArguments(
            "WAREHOUSE_ID_EXTRA" to warehouseId,
            "IS_POSITIVE_COUNT_EXTRA" to isPositiveCount,
            "REQUEST_TYPE_EXTRA" to requestType,
            "PRICE_LIST_ID_EXTRA" to priceListId,
            "SHOULD_SHOW_ONLY_WAREHOUSE_EXTRA" to shouldShowOnlyWarehouseProducts
        )
    }

    // Each extra is read from the fragment arguments and must match the property type.
    private var isPositiveProductCount: Boolean by PropertyDelegate { thisRef, _ ->
        val key = "IS_POSITIVE_COUNT_EXTRA"
        // If the fragment has no arguments, this is null, the same as a missing key.
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property for $key has different class type")
        }
        // A null value fails this non-null cast, so the fragment must be built with create, which
        // always sets the key.
        value as Boolean
    }
    private val warehouseId: String? by PropertyDelegate { thisRef, _ ->
        val key = "WAREHOUSE_ID_EXTRA"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        // The nullable cast lets a missing or null warehouse id pass as null.
        value as String?
    }
    private val priceListId: String? by PropertyDelegate { thisRef, _ ->
        val key = "PRICE_LIST_ID_EXTRA"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String?
    }
    private val requestType: SearchProductRequestType by PropertyDelegate { thisRef, _ ->
        val key = "REQUEST_TYPE_EXTRA"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is SearchProductRequestType) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as SearchProductRequestType
    }
    private val shouldShowOnlyWarehouseProducts: Boolean by PropertyDelegate { thisRef, _ ->
        val key = "SHOULD_SHOW_ONLY_WAREHOUSE_EXTRA"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as Boolean
    }
    /**
     * Gives both the barcode stream and splitVariants, which turns a scanned code into the
     * variants to search for.
     */
    private val catalogProvider: BarcodeScanner by inject()

    /**
     * The five values are read only when the view model is first created, so later changes reach
     * it only through the setters below.
     */
    private val viewModel: SearchProductViewModel by viewModel {
        parametersOf(
            requestType,
            warehouseId,
            priceListId,
            isPositiveProductCount,
            shouldShowOnlyWarehouseProducts
        )
    }
    private val binding by viewBinding(NumpadListBinding::bind)

    /** The child numpad fragment, or `null` if it isn't there. */
    private fun findNumpadFragment(): SearchableNumpadFragment? {
        return childFragmentManager.findFragmentById(R.id.searchableNumpadFragment)
                as? SearchableNumpadFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Search is enabled only in landscape. The check runs on every view creation, so a
        // rotation that rebuilds the view sets it again.
        viewModel.setSearchEnabled(
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
        )
        val adapter: ContentAdapter<RowType> = getKoin().get()
        binding.run {
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = DefaultItemAnimator().apply {
                // With change animations off, rows updated in place are redrawn directly rather
                // than cross-faded.
                supportsChangeAnimations = false
            }
            recyclerView.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    // The spacing is converted from 8 dp to pixels once per decoration, not on
                    // every layout pass.
                    private val spacing = requireContext().dpToPx(itemSpacingDp)
                    override fun getItemOffsets(outRect: Rect, view: View,
                                                parent: RecyclerView, state: RecyclerView.State) {
                        // Only the bottom offset is set, so every row, the last one included, gets
                        // the gap below it and none above.
                        outRect.bottom = spacing
                    }
                },
            )
        }
        // Null emissions are skipped. emptyTextView is nullable, so a layout without it skips the
        // toggle.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                adapter.items = items
                binding.emptyTextView?.isVisible = items.isEmpty()
                // push the new found-count to the local numpad counter
                findNumpadFragment()?.updateFoundCount(items.size.toLong())
            }
        }
        // exhaustive makes the when an expression, so a new ScreenAction subtype must get a branch
        // here.
        viewModel.result.observe(viewLifecycleOwner) { action ->
            if (action != null) {
                when (action) {
                    is ScreenAction.SelectItem -> {
                        (parentFragment as? NumpadHost)?.onProductSelected(action.searchProduct)
                        // Clearing the input after the hand-off means the next search starts from
                        // an empty numpad.
                        findNumpadFragment()?.clearInput()
                    }
                    is ScreenAction.ScanItem -> {
                        (parentFragment as? NumpadHost)?.onQuantityConfirmed(action.searchProduct, action.weight)
                        findNumpadFragment()?.clearInput()
                    }
                    is ScreenAction.ShowMessage -> showMessage(this, action.messageResId)
                    is ScreenAction.SetSearchText -> {
                        // Lets the view model put text into the numpad input, for example after it
                        // changes the query itself.
                        findNumpadFragment()?.setInputText(action.text)
                    }
                }.exhaustive
            }
        }
        // A null barcode is ignored. Otherwise every variant of the scanned code is searched at
        // once.
        catalogProvider.barcode.observe(viewLifecycleOwner) { barcode ->
            if (barcode != null) {
                viewModel.searchVariants(catalogProvider.splitVariants(barcode))
            }
        }
    }

    /** Forward numpad commands to the host screen. */
    override fun onCommand(numpadCommand: KeypadKey) {
        (parentFragment as? NumpadHost)?.onNumpadCommand(numpadCommand)
    }

    /**
     * Numpad text is used as a code query, while setSearchQuery sets the name query.
     */
    override fun onSearchText(text: String) {
        viewModel.setCodeQuery(text)
    }

    fun setWarehouseId(id: String?) {
        // Forwards to setAcceptanceId. The warehouseId argument read at creation is not changed.
        viewModel.setAcceptanceId(id)
    }

    fun setSearchQuery(text: String) {
        viewModel.setNameQuery(text)
    }

    fun setPriceListId(id: String?) {
        // Forwards to setTicketId. The priceListId argument stays as first given.
        viewModel.setTicketId(id)
    }

    fun updatePositiveProductCount(isPositive: Boolean) {
        // Writing the new value into the arguments keeps it when the fragment is rebuilt from
        // them. Because the view model took its flag at creation, it still needs setPositiveCount.
        arguments?.putBoolean("IS_POSITIVE_COUNT_EXTRA", isPositive)
        isPositiveProductCount = isPositive
        viewModel.setPositiveCount(isPositive)
    }

}
