/*
 * Dialog that lists cashless payments in a recycler and reports the user's pick to its parent
 * fragment. It feeds the ViewModel's row state into an adapter from Koin and resizes the list
 * whenever rows arrive. It reacts to ViewModel events by dismissing, or by notifying a parent that
 * implements the listener interface and then dismissing. Both collections are launched against the
 * view's lifecycle owner rather than the fragment's.
 */
package app.cashlesspayment.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.recycler.RowType
import app.util.fragmentDpToPx
import app.util.fragmentViewBinding
import app.util.launchWhenStarted
import app.util.launchWhenStartedWithAction
import app.util.onClick
import app.util.viewDpToPx
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import content.adapter.ContentAdapter
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import app.ui.binding2.CashlessPaymentsBinding
import kz.soldanor.trinity.entity.CashlessPaymentType
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectCashlessPaymentDialog : BaseDialogFragment(R.layout.dialog_select_cashless_payment) {
    private val viewModel by viewModel<CashlessPaymentViewModel>()
    private val binding by fragmentViewBinding(CashlessPaymentsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            val adapter = get<ContentAdapter<RowType>>()
            // Null when the layout manager is not Flexbox. The Flexbox settings, the choice of
            // decoration and the width resizing below all branch on that null.
            val layoutManager = cashlessPaymentsRecyclerView.layoutManager as? FlexboxLayoutManager
            // Flexbox layout settings
            layoutManager?.let {
                it.setFlexDirection(0)
                it.setFlexWrap(1)
                it.setJustifyContent(3)
            }
            cashlessPaymentsRecyclerView.adapter = adapter
            cashlessPaymentsRecyclerView.addItemDecoration(
                if (layoutManager != null) {
                    FlexboxItemDecoration(requireContext()).apply {
                        setOrientation(FlexboxItemDecoration.HORIZONTAL)
                        setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_8dp))
                    }
                } else {
                    // Without Flexbox, items are spaced by a plain decoration of 8 dp converted to
                    // pixels.
                    SpacingItemDecoration(cashlessPaymentsRecyclerView.viewDpToPx(8))
                }
            )
            cancelButton.onClick { viewModel.dismiss() }

            viewModel.state
                .launchWhenStartedWithAction(viewLifecycleOwner) {
                    adapter.items = it
                    layoutManager?.let { _ ->
                        cashlessPaymentsRecyclerView.updateLayoutParams {
                            // Width tracks the row count, capped at three columns. Five rows give
                            // 3 × 204 dp in pixels, two rows give 2 × 204 dp, and an empty list
                            // sets the width to zero.
                            width = fragmentDpToPx(204) * it.size.coerceAtMost(3)
                        }
                    }
                }

            viewModel.events
                .onEach {
                    when (it) {
                        is CashlessPaymentState.Dismissed -> dismiss()
                        is CashlessPaymentState.SuccessScreen -> {
                            (parentFragment as? OnCashlessPaymentSelectedListener)?.onCashlessPaymentSelected(
                                it.cashlessPaymentId,
                                it.cashlessPaymentType
                            )
                            dismiss()
                        }
                    }
                }
                .launchWhenStarted(viewLifecycleOwner)
        }
    }

    /**
     * Implemented by the hosting parent fragment to receive the chosen payment's id and type.
     */
    interface OnCashlessPaymentSelectedListener {
        fun onCashlessPaymentSelected(cashlessPaymentId: String, type: CashlessPaymentType)
    }

    companion object {
        /**
         * Shows a new instance with no tag. The selection only reaches a listener when this
         * manager is a fragment's child manager, because only then is parentFragment set.
         */
        fun show(fragmentManager: FragmentManager) = SelectCashlessPaymentDialog().show(fragmentManager, null)
    }
}
