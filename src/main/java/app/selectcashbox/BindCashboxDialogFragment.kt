/*
 * Hosts the cashbox-binding dialog, which offers two routes and passes every user choice to
 * BindCashboxViewModel. The sale route opens a cashbox picker. The view model then either finishes
 * at once or asks for a code dialog. The warehouse route opens a deposit dialog and then a name
 * dialog, and the view model creates a warehouse cashbox with that amount. Child dialogs report
 * back through the listener interfaces this class implements. View model events decide which
 * dialog opens next, or show an error, or show a success toast and dismiss.
 */
package app.selectcashbox

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import kz.soldanor.trinity.R
import app.ui.binding2.ProductActionsBinding
import app.util.exhaustive
import app.util.onClick
import app.util.showError
import app.util.showToast
import app.util.viewBinding
import app.deposit.DepositDialogFragment
import cashbox.bindcode.CashboxCodeDialogFragment
import cashboxdialog.EnterNameDialog
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

class BindCashboxDialogFragment :
    BaseDialogFragment(R.layout.dialog_cashbox_bind),
    CashboxCodeDialogFragment.Listener,
    EnterNameDialog.NameCallback,
    SelectCashboxDialogFragment.Listener,
    DepositDialogFragment.Listener {

    private val binding: ProductActionsBinding by viewBinding(ProductActionsBinding::bind)
    private val viewModel: BindCashboxViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelButton.onClick { dismiss() }
        binding.forSaleButton.onClick { SelectCashboxDialogFragment.show(childFragmentManager) }
        // Not cancelable, so the deposit step can only end through its own controls.
        binding.forWarehouseButton.onClick { DepositDialogFragment.show(childFragmentManager, isCancelable = false) }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                // The when is used as an expression through exhaustive, so adding a
                // BindCashboxEvent subclass without a branch here fails to compile.
                when (event) {
                    is BindCashboxEvent.ShowEnterCodeDialog -> CashboxCodeDialogFragment.show(
                        event.cashboxId,
                        childFragmentManager
                    )

                    is BindCashboxEvent.ShowErrorMessage -> {
                        showError(event.errorMessage)
                    }

                    is BindCashboxEvent.ShowSuccess -> {
                        showToast(R.string.success)
                        dismiss()
                    }

                    is BindCashboxEvent.ShowDepositDialog -> {
                        // The deposit amount is already stored in the view model, and the name
                        // entered next triggers creation of the warehouse cashbox.
                        EnterNameDialog.show(childFragmentManager)
                    }
                }.exhaustive
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.progressView.isVisible = it
            }
        }
    }

    override fun onCashboxCodeEntered(cashboxId: String) {
        viewModel.saveCashboxId(cashboxId = cashboxId)
    }

    override fun onNameEntered(name: String) {
        viewModel.createCashbox(name)
    }

    override fun onCashboxSelected(cashboxId: String) {
        viewModel.selectCashbox(cashboxId = cashboxId)
    }

    /**
     * The index is ignored. Each call overwrites the stored amount and opens the name dialog
     * again.
     */
    override fun onDepositAmountChanged(index: Int, amount: BigDecimal) {
        viewModel.setDepositAmount(amount)
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = BindCashboxDialogFragment()
            dialog.show(fragmentManager, BindCashboxDialogFragment::class.getFullName())
        }
    }
}
