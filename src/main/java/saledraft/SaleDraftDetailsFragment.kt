/*
 * Shows one sale draft: its lines in a list, a child ticket view for the same draft, and buttons
 * to resume or delete it. The draft id comes from the arguments set by newInstance. It goes to the
 * view model through Koin parameters and to the child TicketFragment, so both work on the same
 * draft. The view model's LiveData drive the screen: progress and items toggle the overlay and
 * empty views, saleDraft sets the resume button's label and enabled state, and events show an
 * error or close the screen after a delete. Clicks only read the latest saleDraft value and never
 * load data themselves.
 */
package saledraft

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import app.ui.binding2.TicketListBinding
import app.ticket3.TicketFragment
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.onClick
import app.util.replaceFragment
import app.util.showErrorMessage
import app.util.viewBinding
import app.util.withArguments
import app.recycler.RowType
import content.adapter.ContentAdapter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sale.ui.SaleFragment

class SaleDraftDetailsFragment : BaseFragment(R.layout.fragment_sale_draft_details) {

    /**
     * Null when the hosting activity is not a DebtNavigator; the showError and navigate calls
     * below are then skipped.
     */
    private val host by lazy { activity as? DebtNavigator }

    // Reads the draft id from the fragment arguments; a value of another type is rejected
    private val draftId: String by PropertyDelegate { thisRef: Fragment, _ ->
        val key = "draftId"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        // An absent argument gives null here, and this cast then throws, so the fragment must be
        // created through newInstance.
        value as String
    }
    /**
     * Koin passes draftId as the parameter the view model's definition receives, so the view model
     * is bound to this draft.
     */
    private val viewModel: SaleDraftDetailsViewModel by viewModel {
        parametersOf(draftId)
    }
    private val binding: TicketListBinding by viewBinding(TicketListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.draft))
        setBackEnabled(true)
        binding.nestedScrollView?.clipToOutline = true

        // The adapter is taken from Koin on each view creation and is filled only by the items
        // observer below.
        val adapter: ContentAdapter<RowType> = get()
        binding.recyclerView.run {
            clipToOutline = true
            setAdapter(adapter)
        }

        binding.continueSaleButton.onClick {
            with(viewModel) {
                // Does nothing until saleDraft has emitted a non-null draft; in that case the
                // saleDraft observer also keeps the button disabled.
                saleDraft.value?.let { saleDraft ->
                    host?.navigate(
                        SaleFragment.newInstance(
                            saleType = saleDraft.saleType,
                            saleDraftId = saleDraft.id
                        ), addToBackStack = true
                    )
                }
            }
        }
        binding.deleteDraftButton.onClick {
            AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_Alert)
                .setMessage(R.string.delete_draft_question)
                .setNegativeButton(R.string.cancel) { _, _ ->

                }.setPositiveButton(R.string.delete) { _, _ ->
                    viewModel.deleteDraft()
                }.show()
        }

        // addToBackStack is false, so back navigation does not pop the ticket view by itself.
        childFragmentManager.replaceFragment(
            R.id.ticketFragmentContainerView,
            TicketFragment.newInstance(
                draftId = draftId,
            ),
            addToBackStack = false
        )

        with(viewModel) {
            progress.observe(viewLifecycleOwner) {
                when (it) {
                    true -> binding.progressStateView.visibility = View.VISIBLE
                    false -> binding.progressStateView.visibility = View.GONE
                }
            }
            // The adapter always gets the new list first; an empty list, such as a draft with no
            // lines, then shows emptyStateView.
            items.observe(viewLifecycleOwner) {
                adapter.setItems(it)

                when (it.isEmpty()) {
                    true -> binding.emptyStateView.visibility = View.VISIBLE
                    false -> binding.emptyStateView.visibility = View.GONE
                }
            }
            events.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is DraftEvent.ShowMessage -> {
                        this@SaleDraftDetailsFragment.showErrorMessage(event.errorMessage)
                    }
                    is DraftEvent.Close -> {
                        // Sent only after a successful delete, so the screen closes through the
                        // activity's back handling.
                        activity?.onBackPressed()
                    }
                }
            }.exhaustive

            // Null means the draft is not loaded or no longer exists; the button is then blanked
            // and disabled.
            saleDraft.observe(viewLifecycleOwner) {
                when (it?.saleType) {
                    SaleType.SELL -> binding.continueSaleButton.text =
                        getString(R.string.continue_sale)
                    SaleType.RETURN_SELL -> binding.continueSaleButton.text =
                        getString(R.string.continue_refund)
                    else -> binding.continueSaleButton.text = ""
                }
                binding.continueSaleButton.isEnabled = it != null
            }
        }
    }

    companion object {
        fun newInstance(draftId: String) =
            SaleDraftDetailsFragment().withArguments("draftId" to draftId)
    }
}
