/*
 * Shows the cashbox screen and passes button taps to CashboxViewModel, whose LiveData then fills
 * in the balances, shift open time, progress view, button states and sale menu item. Events from
 * the view model either show an error message or open one dialog each in the child fragment
 * manager. All observers are tied to the view lifecycle owner, so they stop when the view is
 * destroyed and are registered again with the new view.
 */
package cashbox4

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import app.deposit.DepositDialogFragment
import app.report.share.ShareReportDialog
import app.util.formatWithUnit
import app.util.setOnClick
import app.util.showErrorMessage
import app.util.viewBinding
import closeshift.CloseShiftDialog
import java.math.BigDecimal
import kz.soldanor.trinity.R
import app.ui.binding2.CashboxBinding
import kz.soldanor.trinity.entity.CashboxType
import org.koin.androidx.viewmodel.ext.android.viewModel
import withdraw.ui.WithdrawDialog

class CashboxFragment : BaseFragment(R.layout.fragment_cashbox) {

    private val binding by viewBinding(CashboxBinding::bind)

    private val viewModel: CashboxViewModel by viewModel()
    /**
     * Resolved on first use; it is null when the host activity is not a DebtNavigator, and then a
     * tap on the sale item does nothing.
     */
    private val callbacks: DebtNavigator? by lazy { activity as? DebtNavigator }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_cashbox, menu)
        val saleItem = menu.findItem(R.id.action_sale)
        // The menu can be built more than once for the same view. Clearing earlier observers keeps
        // them from stacking up and holding old menu items. No other observer in this fragment
        // watches saleEnabled.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.saleEnabled.observe(viewLifecycleOwner) { show ->
            show?.let {
                saleItem?.isVisible = it
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_sale) {
            callbacks?.setProgressVisible(true)
        }
        // Every item counts as handled, including ones other than sale, so none reach the base
        // implementation.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        binding.depositButton.setOnClick {
            viewModel.onDepositClicked()
        }
        // Deposit and withdraw stay enabled at all times, while the open-shift and X-report
        // buttons follow shiftOpened below.
        binding.depositButton.isEnabled = true

        binding.withdrawButton.setOnClick {
            viewModel.onWithdrawClicked()
        }
        binding.withdrawButton.isEnabled = true

        binding.openShiftButton.setOnClick {
            viewModel.openWorkShift()
        }

        binding.zReportButton.setOnClick {
            viewModel.onCloseShiftClicked()
        }

        binding.xReportButton.setOnClick {
            viewModel.onXReportClicked(resources)
        }

        // Each event case maps to exactly one action: an error message, the share-report dialog,
        // the deposit dialog, the withdraw dialog or the close-shift dialog.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            event?.let {
                when (it) {
                    is CashboxEvent.ShowMessage -> {
                        showErrorMessage(it.errorMessage)
                    }
                    is CashboxEvent.ShowShareReportDialog -> {
                        ShareReportDialog.show(
                            childFragmentManager,
                            it.reportType,
                            it.report
                        )
                    }
                    is CashboxEvent.ShowConfirmDialog -> DepositDialogFragment.show(childFragmentManager, shouldDeposit = true)
                    is CashboxEvent.ShowOptionsDialog -> WithdrawDialog.show(fragmentManager = childFragmentManager)
                    is CashboxEvent.ShowUiDialog -> CloseShiftDialog.show(childFragmentManager)
                }
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { show ->
            show?.let {
                binding.progressStateView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        viewModel.shiftOpenTime.observe(viewLifecycleOwner) { time ->
            time?.let {
                binding.cashboxOpenTimeTextView.text = it
            }
        }

        viewModel.cashbox.observe(viewLifecycleOwner) {
            it?.let { cashbox ->
                binding.dayBeginBalanceTextView.text =
                    BigDecimal(cashbox.dayBeginningBalance.toString()).formatWithUnit()
                binding.cashboxBalanceTextView.text =
                    BigDecimal(cashbox.localSum.toString()).formatWithUnit()
                binding.comingTextView.text =
                    BigDecimal(cashbox.coming.toString()).formatWithUnit()
                binding.expenseTextView.text =
                    BigDecimal(cashbox.consumption.toString()).formatWithUnit()
                // The X report exists only for SALE cashboxes; for other types the button is
                // removed from the layout.
                binding.xReportButton.visibility =
                    if (cashbox.type == CashboxType.SALE) View.VISIBLE else View.GONE
            }
        }

        viewModel.shiftOpened.observe(viewLifecycleOwner) { opened ->
            opened?.let {
                // The two buttons are always opposite: an open shift disables opening and enables
                // the X report, and a closed shift does the reverse.
                binding.openShiftButton.isEnabled = !it
                binding.xReportButton.isEnabled = it
            }
        }
    }

    companion object {

        fun newInstance() = CashboxFragment()
    }
}
