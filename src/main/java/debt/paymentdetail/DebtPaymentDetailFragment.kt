/*
 * Shows a debt ticket's detail screen: a ticket preview, a list of the ticket's items and a repay
 * button that hands navigation to the hosting activity. Both ids come from the arguments bundle
 * that newInstance builds. ticketId also keys the view model, whose detail and items LiveData
 * drive the header text, button visibility, list rows and empty state. The host is optional, so
 * header updates and navigation do nothing when the activity is not a DebtNavigator.
 */
package debt.paymentdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.debt.model.DebtStatus
import app.debt.search.DebtNavigator
import kz.soldanor.trinity.R
import app.ui.binding2.RepayDebtBinding
import app.module.PaymentStatusResolver
import app.payment.ui2.PaymentFragment
import app.ticket3.TicketFragment
import app.ticketdetail.model.TicketDetail
import app.util.PropertyDelegate
import app.util.onClick
import app.util.replaceFragment
import app.util.viewBinding
import app.util.withArguments
import content.adapter.ContentAdapter
import app.recycler.RowType
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DebtPaymentDetailFragment : BaseFragment(R.layout.fragment_debt_payment_detail) {

    /**
     * Resolved once, on first use; it is null when the activity does not implement DebtNavigator.
     */
    private val host: DebtNavigator? by lazy {
        requireActivity() as? DebtNavigator
    }

    companion object {
        /**
         * These argument keys must match the strings that the ticketId and debtorId delegates read
         * back.
         */
        fun newInstance(ticketId: String, debtorId: String) = DebtPaymentDetailFragment().withArguments(
            "ticketId" to ticketId,
            "DEBTOR_ID_EXTRA" to debtorId
        )
    }

    /** reads a required String argument, failing if it has another type */
    private val ticketId: String by PropertyDelegate { thisRef: Fragment, _ ->
        val key = "ticketId"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        // Missing arguments or a missing key give null, which this cast also rejects, so the
        // fragment has to be created through newInstance.
        value as String
    }

    private val debtorId: String by PropertyDelegate { thisRef: Fragment, _ ->
        val key = "DEBTOR_ID_EXTRA"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }

    /**
     * Because this reads ticketId, the view model can only be created after arguments are
     * attached.
     */
    private val viewModel by viewModel<DebtPaymentDetailViewModel> { parametersOf(ticketId) }

    private val binding: RepayDebtBinding by viewBinding(RepayDebtBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** display ticket number (not known yet) */
        host?.showError(getString(R.string.ticket_number_format, ticketId))

        setHasOptionsMenu(true)

        /** ticket preview */
        childFragmentManager.replaceFragment(
            R.id.ticketFragmentContainerView,
            TicketFragment.newInstance(ticketId = ticketId),
            addToBackStack = false
        )

        val adapter = get<ContentAdapter<RowType>>()
        binding.recyclerView.adapter = adapter

        binding.repayDebtButton.onClick {
            host?.navigate(PaymentFragment.newInstance(ticketId = ticketId, debtorId = debtorId), true)
        }

        // A null detail changes nothing. Once the ticket is known, the header is replaced with its
        // externalNumberGUID.
        viewModel.detail.observe(viewLifecycleOwner) { ticketDetail: TicketDetail? ->
            if (ticketDetail != null) {
                ticketDetail.ticket?.let { ticket ->
                    host?.showError(getString(R.string.ticket_number_format, ticket.externalNumberGUID))
                }
                // Only PAID_OFF hides the button; any other status from the resolver shows it.
                binding.repayDebtButton.visibility = if (PaymentStatusResolver.paymentStatus(ticketDetail) == DebtStatus.PAID_OFF) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
        viewModel.items.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                adapter.setItems(items)
                // A null list leaves the previous rows and the empty state as they were.
                binding.emptyStateView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

}
