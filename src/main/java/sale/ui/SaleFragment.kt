/*
 * Runs the cart screen for a sale or a return. Its sale type, history ticket id and draft id come
 * from arguments written by newInstance and are passed to SaleViewModel, which owns the cart.
 * Input from the child SearchItemsFragment, the numpad, the options menu and the weight, price and
 * edit dialogs is forwarded to the view model. The view model's LiveData streams drive the list,
 * the total, the buttons, toasts, dialogs and navigation to PaymentFragment. onViewCreated
 * installs the search fragment before registering the observers that call into it.
 */
package sale.ui

import android.content.DialogInterface
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.isVisible
import app.base.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.common.model.SearchProductRequestType
import kz.soldanor.trinity.sale.model.SaleItem
import app.debt.search.DebtNavigator
import app.product.search.SearchProduct
import app.salehistory.SaleHistoryMainFragment
import app.search.items.SearchItemsFragment
import app.ui.binding2.SaleBinding
import app.util.AppPreferences
import app.util.PropertyDelegate
import app.util.fragmentViewBinding
import app.util.formatWithUnit
import app.util.replaceFragment
import app.util.setClickListener
import app.util.showError
import app.util.showToast
import app.util.withArguments
import app.data.KeypadKey
import app.weight.WeightDialog
import content.adapter.ContentAdapter
import app.recycler.RowType
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName
import payment.ui.PaymentFragment
import saledrafts.ui.SaleDraftsFragment
import java.math.BigDecimal

class SaleFragment : BaseFragment(R.layout.fragment_sale), SearchItemsFragment.NumpadHost,
    WeightDialog.WeightListener, PriceDialog.PriceListener,
    EditSaleProductDialog.ProductEditListener {
    /**
     * Required argument: SaleTypeProperty fails on a null result, so a fragment whose arguments
     * lack "sale_type" breaks on first read; newInstance always writes it.
     */
    private val saleTypeDelegate = PropertyDelegate(SaleTypeProperty(key = "sale_type", defaultValue = null))
    private val saleType: SaleType by saleTypeDelegate

    /**
     * When this is absent or null, the screen is not tied to a history ticket; it also picks the
     * return search mode and keeps the cancel button shown.
     */
    private val historyTicketIdDelegate =
        PropertyDelegate(HistoryTicketIdProperty(key = "HISTORY_TICKET_ID_EXTRA", defaultValue = null))
    private val historyTicketId: String? by historyTicketIdDelegate

    /**
     * The key "pelbeVikId" must stay identical to the one written in newInstance, or the draft id
     * always reads as null.
     */
    private val saleDraftIdDelegate =
        PropertyDelegate(SaleDraftIdProperty(key = "pelbeVikId", defaultValue = null))
    private val saleDraftId: String? by saleDraftIdDelegate

    /**
     * Null when the host activity does not implement DebtNavigator, in which case every navigate
     * and showError call below is skipped.
     */
    private val activityCallbacks by lazy {
        activity as? DebtNavigator
    }

    /**
     * Created on first access, after the arguments exist; the three arguments are passed to the
     * Koin definition positionally in this order.
     */
    private val viewModel: SaleViewModel by lazy {
        getViewModel<SaleViewModel>(null) {
            parametersOf(historyTicketId, saleDraftId, saleType)
        }
    }

    private val saleService: AppPreferences by lazy {
        getKoin().get(AppPreferences::class, null, null)
    }

    private val bindingDelegate = fragmentViewBinding(SaleBinding::bind)
    private val binding: SaleBinding by bindingDelegate

    /**
     * Looked up on every read, so it is null until the child is added, and null again if something
     * else occupies the container.
     */
    private val searchFragment: SearchItemsFragment?
        get() = childFragmentManager.findFragmentById(R.id.searchGoodsFrameLayout) as? SearchItemsFragment

    // The cancel button is hidden only when the cart is empty and there is neither a history ticket nor a draft.
    private fun updateEmptyVisibility() {
        binding.cancelFloatActionButton?.let {
            val items = viewModel.itemsUi.value
            val hasItemsList = !items.isNullOrEmpty()
            // Example: an empty cart with no ticket but draft id "d1" gives isEmpty false, so the
            // button stays visible.
            val isEmpty = !hasItemsList && historyTicketId.isNullOrEmpty() && saleDraftId.isNullOrEmpty()
            it.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityCallbacks?.showError(
            getString(if (SaleType.RETURN_SELL == saleType) R.string.menu_return_sell else R.string.menu_fiscal)
        )
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never called.
        setHasOptionsMenu(true)

        val contentAdapter: ContentAdapter<RowType> =
            getKoin().get(ContentAdapter::class, null, null)
        (binding.saleRecyclerView).run {
            setAdapter(contentAdapter)
            setHasFixedSize(true)
        }

        // Picks one of four labels, return or sale, each with a landscape variant ending in _dot;
        // for example, a SELL screen in portrait gets sale_total_sum.
        binding.amountTextView.setText(if (SaleType.RETURN_SELL == saleType) {
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                R.string.return_sale_total_sum_dot
            } else {
                R.string.return_sale_total_sum
            }
        } else {
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                R.string.sale_total_sum_dot
            } else {
                R.string.sale_total_sum
            }
        })

        binding.emptyStateView.iconResId = if (SaleType.RETURN_SELL == saleType) R.drawable.ic_empty_return_sell else R.drawable.ic_empty_sale

        binding.saveFloatActionButton?.setClickListener { viewModel.onSaveClick() }
        binding.cancelFloatActionButton?.apply {

            setClickListener {
                viewModel.logCancelClick()
                showCancelConfirmDialog()
            }
        }

        // After recreation, the child manager restores the search fragment, so a new one is built
        // only when the container is empty.
        var searchFragment = searchFragment
        if (searchFragment == null) {

            // Only a return opened from a history ticket searches in RETURN_SELL mode; a return
            // without a ticket, or any other type, uses SALE.
            val searchProductRequestType = if (saleType == SaleType.RETURN_SELL && !historyTicketId.isNullOrEmpty()) {
                SearchProductRequestType.RETURN_SELL
            } else {
                SearchProductRequestType.SALE
            }

            searchFragment =
                SearchItemsFragment.create(
                    saleService.warehouseId,
                    requestType = searchProductRequestType,
                    priceListId = saleService.priceListId,
                )
            childFragmentManager.replaceFragment(R.id.searchGoodsFrameLayout, searchFragment, addToBackStack = false)
            // Commits the replace at once, so the fragment is attached before the calls and
            // observers below use it.
            childFragmentManager.executePendingTransactions()
        }
        searchFragment.setPriceListId(historyTicketId)

        // Bound to the view lifecycle, so effects stop arriving once the view is destroyed and
        // never touch a dead binding.
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is UiEffect.ShowMessage -> context?.let { context ->
                    context.showToast(getString(it.messageResId, *it.formatArgs.toTypedArray()))
                }

                is UiEffect.ShowError -> this.showError(it.errorMessage)
                is UiEffect.ShowSaleScreen -> {
                    // Both ids are forwarded so the payment step keeps the same ticket and draft
                    // context as this cart.
                    activityCallbacks?.navigate(
                        PaymentFragment.newInstance(
                            it.products,
                            saleType,
                            it.amount,
                            historyTicketId,
                            saleDraftId
                        ),
                        true
                    )
                }

                is UiEffect.ShowWeightDialog -> {
                    // This fragment implements WeightDialog.WeightListener, and its
                    // onWeightConfirmed writes the chosen weight back as the item count.
                    WeightDialog.show(childFragmentManager, it.saleItem)
                }

                is UiEffect.ShowEditSaleItemDialog -> {
                    // This fragment's onProductSaved forwards the edited count, price and mark to
                    // the view model's editProduct.
                    EditSaleProductDialog.show(it.saleItem, it.shouldCheckMaxProductCount, it.isCountFromTicket, fragmentManager = childFragmentManager)
                }

                is UiEffect.ShowPriceDialog -> {
                    // The item's current price seeds the dialog; onPriceConfirmed copies the new
                    // price into a copy of the item.
                    PriceDialog.show(it.saleItem.price, it.saleItem, childFragmentManager)
                }

                is UiEffect.Empty -> activity?.onBackPressed()

                is UiEffect.ShowAlertDialog -> {
                    // The dialog cannot be cancelled, so the user must pick Cancel, which only
                    // dismisses it, or Delete, which removes the product by catalogProductId.
                    MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_Dialog_Alert)
                        .setTitle(it.titleResId)
                        .setMessage(it.messageResId)
                        .setNegativeButton(R.string.cancel, DismissListener)
                        .setPositiveButton(R.string.delete) { _, _ ->
                            viewModel.onRemoveClick(it.catalogProductId)
                        }
                        .setCancelable(false)
                        .show()
                }
            }
        }


        viewModel.itemsUi.observe(viewLifecycleOwner) {
            // Null emissions are ignored; an empty list shows the empty state and hides save, and
            // then the cancel button's visibility is recomputed.
            it?.let {
                contentAdapter.setItems(it)
                binding.emptyStateView.isVisible = it.isEmpty()
                binding.saveFloatActionButton?.visibility = when (it.isEmpty()) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
                updateEmptyVisibility()
            }
        }

        viewModel.totalAmount.observe(viewLifecycleOwner) {
            it?.let {
                binding.amountValueTextView.setText(it.formatWithUnit())
            }
        }

        viewModel.saleEnabled.observe(viewLifecycleOwner) {
            it?.let {
                searchFragment.updatePositiveProductCount(it)
            }
        }

        // Covers the first frame: if itemsUi has no value yet, its observer does not fire, so the
        // button state is set here.
        updateEmptyVisibility()
        viewModel.logSaleScreen()
    }

    private fun showCancelConfirmDialog() {
        MaterialAlertDialogBuilder(requireContext()).run {
            // Only SELL gets the sale wording; every other type gets the return wording.
            setTitle(if (saleType == SaleType.SELL) R.string.cancel_sale else R.string.cancel_return_sale)
            setMessage(if (saleType == SaleType.SELL) R.string.question_cancel_sale else R.string.question_cancel_return_sale)
            setNegativeButton(
                R.string.no,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                },
            )
            // Yes dismisses the dialog first, then asks the view model to cancel; No only closes
            // the dialog.
            setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                viewModel.cancelSale()
            }.show()
        }
    }

    override fun onPriceConfirmed(price: BigDecimal, saleItem: SaleItem) {
        viewModel.updateItem(saleItem.copy(price = price))
    }

    override fun onWeightConfirmed(weight: BigDecimal, saleItem: SaleItem) {
        // The count is replaced by the weight and flagged with isWeightChanged, which the price
        // path does not set.
        viewModel.updateItem(saleItem.copy(count = weight), isWeightChanged = true)
    }

    override fun onProductSelected(searchProduct: SearchProduct) {
        viewModel.selectProduct(searchProduct.catalogProductDetail)
    }

    /**
     * A plain selection goes to selectProduct, while a confirmed quantity goes to
     * onProductSelected; a null newQuantity is passed through unchanged.
     */
    override fun onQuantityConfirmed(searchProduct: SearchProduct, newQuantity: BigDecimal?) {
        viewModel.onProductSelected(searchProduct.catalogProductDetail, count = newQuantity)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_sale_search, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as? SearchView
        searchView?.queryHint = getString(R.string.enter_name)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false on submit leaves submit to the SearchView's default handling; each
            // text change is sent to the search fragment, with null mapped to an empty query.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchFragment?.setSearchQuery(newText.orEmpty())
                return true
            }
        })
    }

    override fun onProductCancelled(catalogProductId: String) {
        viewModel.onDeleteProduct(catalogProductId)
    }

    /**
     * Returns true for every item, including ids not handled here, so the event is always reported
     * as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_history -> {
                viewModel.logSaleHistoryClick()
                activityCallbacks?.navigate(SaleHistoryMainFragment.newInstance(), true)
            }

            R.id.action_sale -> {
                viewModel.logSaleClick()
                activityCallbacks?.navigate(newInstance(SaleType.SELL), false)
            }

            R.id.sales_drafts -> {
                viewModel.logSaleDraftClick()
                activityCallbacks?.navigate(SaleDraftsFragment.newInstance(), true)
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The new-sale item is hidden while already selling and shown for returns and any other
        // type.
        menu.findItem(R.id.action_sale).isVisible = saleType != SaleType.SELL
    }

    /**
     * NEGATIVE behaves like the cancel button, ENTER submits the cart via sale(), and every other
     * key is ignored here.
     */
    override fun onNumpadCommand(numpadCommand: KeypadKey) {
        when (numpadCommand) {
            KeypadKey.NEGATIVE -> {
                viewModel.logNegativeClick()
                showCancelConfirmDialog()
            }

            KeypadKey.ENTER -> {
                viewModel.logEnterClick()
                viewModel.sale()
            }

            else -> Unit
        }
    }

    companion object {
        val TAG = SaleFragment::class.getFullName()

        /**
         * The keys here must match the property delegates above; null ids are stored and read back
         * as null.
         */
        fun newInstance(
            saleType: SaleType,
            historyTicketId: String? = null,
            saleDraftId: String? = null,
        ) = SaleFragment().withArguments(
            "sale_type" to saleType,
            "HISTORY_TICKET_ID_EXTRA" to historyTicketId,
            "pelbeVikId" to saleDraftId,
        )
    }

    override fun onProductSaved(
        catalogProductId: String,
        price: BigDecimal,
        count: BigDecimal,
        mark: String?,
    ) {
        // editProduct takes count before price, the reverse of this callback's parameter order.
        viewModel.editProduct(catalogProductId, count, price, mark)
    }
}
