/*
 * Shows one debtor's details and payment rows, backed by a DebtPaymentViewModel built with the
 * debtor id from the arguments. Debtor data fills the header, and the item list feeds the adapter
 * and swaps the list, empty state and shimmer. Search query events open a payment detail screen
 * through the host activity. The fragment also listens to the search dialog, passing new or reset
 * queries to the view model. Its menu's sale item follows saleEnabled.
 */
package debt.payment.ui

import content.adapter.ContentListAdapter
import app.recycler.RowType
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.ui.binding2.TransactionDetailsBinding
import app.debt.model.DebtSearch
import app.debt.search.DebtNavigator
import debt.paymentdetail.DebtPaymentDetailFragment
import debt.search.DebtSearchDialogFragment
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import kz.soldanor.trinity.debt.model.DebtType
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.formatWithUnit
import app.util.viewBinding
import app.util.withArguments

class DebtPaymentFragment :
    BaseFragment(R.layout.fragment_debt_payment),
    DebtSearchDialogFragment.DebtSearchListener {

    companion object {
        private const val DEBTOR_ID_EXTRA = "DEBTOR_ID_EXTRA"
        /**
         * Use this factory so the arguments carry the id that debtorId and the view model depend
         * on.
         */
        fun newInstance(debtorId: String): DebtPaymentFragment =
            DebtPaymentFragment().withArguments(DEBTOR_ID_EXTRA to debtorId)
    }

    /**
     * Null when the host activity is not a DebtNavigator; every call goes through ?. and then does
     * nothing.
     */
    private val hostListener: DebtNavigator? by lazy { activity as? DebtNavigator }

    // Reads the debtor id from the fragment arguments.
    private val debtorId: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(DEBTOR_ID_EXTRA)
        // A missing argument passes this check and then fails the cast below, so the fragment
        // needs its arguments set.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $DEBTOR_ID_EXTRA has different class type")
        }
        value as String
    }
    /**
     * Built lazily with debtorId, so it can only be touched after the arguments exist.
     */
    private val viewModel: DebtPaymentViewModel by viewModel {
        parametersOf(debtorId)
    }
    private val binding: TransactionDetailsBinding by viewBinding(TransactionDetailsBinding::bind)

    override fun onReset() {
        viewModel.refreshQuery()
    }

    override fun onSearchParamsChanged(query: DebtSearch) {
        viewModel.setQuery(query)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_debt_payment, menu)
        val saleMenuItem: MenuItem? = menu.findItem(R.id.action_sale)
        // The menu can be created again for the same view, so earlier observers are removed first
        // rather than stacking on a stale item.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.saleEnabled.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            saleMenuItem?.isVisible = it
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // With no query yet, the dialog opens with a payment-type search for this debtor.
                val search =
                    viewModel.debtQueryLive.value ?: DebtSearch(
                        debtorId = debtorId,
                        type = DebtType.PAYMENT
                    )
                DebtSearchDialogFragment.show(search, childFragmentManager)
            }
            R.id.action_sale -> {
                hostListener?.setProgressVisible(true)
            }
        }
        // Every item counts as handled, including ids not matched above.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostListener?.showError(getString(R.string.debt_payments_title))
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        val adapter = get<ContentListAdapter<RowType>>()
        binding.recyclerView.adapter = adapter
        // Turning off change animations lets updated rows redraw in place without a cross-fade.
        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        viewModel.debtor.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.iinText.text = it.iin
            binding.phoneText.text = it.phone
            // These two views are nullable in the binding; the document group is hidden when the
            // number is an empty string.
            binding.documentNumberText?.text = it.documentNumber
            binding.documentNumberGroup?.isVisible = it.documentNumber.isNotEmpty()
            binding.amountText.text = it.debtAmount.formatWithUnit()
        }
        viewModel.items.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            adapter.submitList(it)
            binding.recyclerView.isVisible = it.isNotEmpty()
            binding.emptyStateView.isVisible = it.isEmpty()
            // The placeholder is stopped and removed once the first list arrives, even an empty
            // one.
            binding.shimmer.apply {
                stopShimmer()
                visibility = View.GONE
            }
        }
        viewModel.searchQueryLive.observe(viewLifecycleOwner) { searchQuery ->
            if (searchQuery == null) return@observe
            when (searchQuery) {
                is TicketDetailsState.ShowTicketDetails -> {
                    hostListener?.navigate(
                        DebtPaymentDetailFragment.newInstance(
                            searchQuery.ticketId,
                            searchQuery.debtorId
                        ),
                        true
                    )
                }
            }.exhaustive
        }
    }

}
