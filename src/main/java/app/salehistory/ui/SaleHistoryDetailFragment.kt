/*
 * Shows one sale ticket from the sale history. newInstance stores the ticket id, operation number
 * and sale type in the arguments, and delegates read them back, throwing when a stored value has
 * the wrong type. On view creation the fragment sends a heading to the host activity and fills a
 * list from the view model's items. It also places a TicketFragment in a child container and
 * offers a refund button that opens a return sale for the same ticket. The view model is created
 * with the ticket id as its parameter.
 */
package app.salehistory.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import app.ticket3.TicketFragment
import app.util.PropertyDelegate
import app.util.replaceFragment
import app.util.setOnClick
import app.util.viewBinding
import app.util.withArguments
import app.recycler.RowType
import content.adapter.ContentAdapter
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import app.ui.binding2.FragmentSaleHistoryDetailBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sale.ui.SaleFragment
import kotlin.reflect.KProperty

class SaleHistoryDetailFragment : BaseFragment(R.layout.fragment_sale_history_detail) {
    // Each argument is read from the fragment's arguments and must have the declared type
    private val ticketId: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(TICKET_ID_EXTRA)
        // A missing argument yields null, which passes this check, but the non-null cast below
        // then fails, so every argument must be set through newInstance.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $TICKET_ID_EXTRA has different class type")
        }
        value as String
    }
    private val ticketOperationNumber: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(TICKET_OPERATION_NUMBER_EXTRA)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $TICKET_OPERATION_NUMBER_EXTRA has different class type")
        }
        value as String
    }
    private val saleType: SaleType by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(SALE_TYPE_EXTRA)
        if (value != null && value !is SaleType) {
            throw ClassCastException("Property for $SALE_TYPE_EXTRA has different class type")
        }
        value as SaleType
    }

    /**
     * Null when the activity is not a DebtNavigator; the heading and refund navigation are then
     * skipped through safe calls.
     */
    private val hostCallback: DebtNavigator? by lazy {
        activity as? DebtNavigator
    }

    /**
     * Creating the view model reads ticketId, so the arguments must already be present when
     * viewModel is first used.
     */
    private val viewModel by viewModel<TicketDetailsViewModel> { parametersOf(ticketId) }
    private val binding by viewBinding(FragmentSaleHistoryDetailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // The heading is passed to showError; for example, a SELL ticket with operation number 42
        // gives the menu_fiscal text followed by "№42", and any other sale type uses
        // menu_return_sell.
        hostCallback?.showError(
            "${getString(if (saleType == SaleType.SELL) R.string.menu_fiscal else R.string.menu_return_sell)} №$ticketOperationNumber"
        )

        // nestedScrollView is nullable in the binding, so the outline clip is applied only when
        // that view exists.
        nestedScrollView?.clipToOutline = true

        // The adapter is fetched from Koin on each view creation and bound to the list.
        val contentAdapter: ContentAdapter<RowType> = get()
        recyclerView.adapter = contentAdapter

        // Refunds are offered only for sales; the button opens SaleFragment in RETURN_SELL mode
        // for this ticket and adds it to the back stack.
        refundSaleButton.isVisible = saleType == SaleType.SELL
        refundSaleButton.setOnClick {
            hostCallback?.navigate(
                SaleFragment.newInstance(
                    saleType = SaleType.RETURN_SELL,
                    historyTicketId = ticketId
                ), addToBackStack = true
            )
        }
        // Not added to the back stack, so recreating the view replaces the child ticket fragment
        // instead of stacking copies.
        childFragmentManager.replaceFragment(
            containerId = R.id.ticketFragmentContainerView,
            fragment = TicketFragment.newInstance(ticketId),
            addToBackStack = false
        )

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.items.observe(viewLifecycleOwner, LiveDataObserverAdapter { items ->
            if (items != null) {
                contentAdapter.setItems(items)
                emptyStateView.isVisible = items.isEmpty()
            }
        })
    }

    companion object {
        private const val TICKET_ID_EXTRA = "ticketId"
        private const val TICKET_OPERATION_NUMBER_EXTRA = "TICKET_OPERATION_NUMBER_EXTRA"
        private const val SALE_TYPE_EXTRA = "SALE_TYPE_EXTRA"

        /**
         * The only path shown that stores all three arguments the delegates need, under the same
         * keys they read.
         */
        fun newInstance(
            ticketId: String,
            ticketOperationNumber: String,
            saleType: SaleType,
        ): SaleHistoryDetailFragment {
            return SaleHistoryDetailFragment().withArguments(
                TICKET_ID_EXTRA to ticketId,
                TICKET_OPERATION_NUMBER_EXTRA to ticketOperationNumber,
                SALE_TYPE_EXTRA to saleType
            )
        }
    }
}
