/*
 * Runs a settings screen that forwards switch toggles and row clicks to GeneralSettingViewModel
 * and renders what the view model publishes. Two ContentAdapter instances obtained from Koin back
 * the cashless-payment list and the bound-devices list, and each is refilled from its own
 * view-model flow. One-shot GeneralEffect values from viewModel.actions open dialogs, navigate,
 * show messages or scroll to a section header. Every collection is tied to viewLifecycleOwner, and
 * results from the unbind and payment-type dialogs return through the listener methods this class
 * implements.
 */
package kz.soldanor.trinity.settings.ui.general

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import content.adapter.ContentAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.recycler.RowType
import kz.soldanor.trinity.settings.ui.paymenttype.SelectCashlessPaymentTypeDialog
import decoration.DividerItemDecoration
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import app.ui.binding2.SettingsBinding
import kz.soldanor.trinity.entity.CashlessPaymentType
import app.language2.LanguageChoiceDialog
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unbind.UnbindDialog
import app.util.AppPreferences
import app.util.AppRestarter
import app.util.fragmentViewBinding
import app.util.launchWhenStarted
import app.util.launchWhenStartedWithAction
import app.util.onClick
import app.util.showError
import app.util.showMessage

/**
 * Implements the listener interfaces of UnbindDialog and SelectCashlessPaymentTypeDialog; both
 * dialogs are shown on childFragmentManager from the effect handler below.
 */
class GeneralSettingFragment : BaseFragment(R.layout.fragment_general_settings), UnbindDialog.Listener,
    SelectCashlessPaymentTypeDialog.PaymentTypeListener {

    private val binding by fragmentViewBinding(SettingsBinding::bind)

    /**
     * Lazy, so the Koin lookup happens on first use in onViewCreated; it only supplies the
     * starting checked state of three switches.
     */
    private val settings by lazy { get<AppPreferences>() }

    /**
     * Passes the fragment's resources to the view model as a Koin parameter when it is created.
     */
    private val viewModel by viewModel<GeneralSettingViewModel> { parametersOf(resources) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackEnabled(true)

        binding.anotherContainer.clipToOutline = true
        // The starting value is read from preferences once; no flow writes this switch later, so
        // afterwards it reflects only user toggles sent to the view model.
        binding.blockTmzSwitch.isChecked = settings.isTokenExpired()
        binding.blockTmzSwitch.onUserCheckedChangeListener = { viewModel.setPrintingDisabled(it) }
        binding.exciseInAcceptanceSwitch.isChecked = settings.isNotificationsEnabled()
        binding.exciseInAcceptanceSwitch.onUserCheckedChangeListener = { viewModel.setCombinedPaymentChecked(it) }
        // Has no starting value here; its checked state comes only from
        // viewModel.showDebtorChecked, collected near the end of this method.
        binding.showDebtorSwitch.onUserCheckedChangeListener = { viewModel.setShowDebtorChecked(it) }
        // Likewise set only by viewModel.combinedPaymentChecked, while autoWithdrawSwitch below is
        // set only by withdrawCloseShiftChecked.
        binding.combinedPaymentSwitch.onUserCheckedChangeListener = { viewModel.setAutoCloseShift(it) }
        binding.autoWithdrawSwitch.onUserCheckedChangeListener = { viewModel.setWithdrawCloseShiftChecked(it) }
        binding.autoCalcTotalSwitch.isChecked = settings.isSyncEnabled()
        binding.autoCalcTotalSwitch.onUserCheckedChangeListener = { viewModel.setDebtorEnabled(it) }
        // Click handlers only notify the view model; any visible response arrives later as a
        // GeneralEffect.
        binding.addCashlessPaymentButton.onClick { viewModel.onDismiss() }
        // Filled by viewModel.cashlessPaymentItems; bindDevicesAdapter below is filled by
        // bindDeviceItems.
        val cashlessAdapter = getKoin().get<ContentAdapter<RowType>>()
        binding.cashlessList.clipToOutline = true
        binding.cashlessList.setAdapter(cashlessAdapter)
        binding.cashlessList.addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.divider)))
        binding.languageText.onClick { viewModel.onAddPrinterClicked() }
        binding.receiptPrinterContainer.onClick { viewModel.onScaleClicked() }
        binding.labelPrinterContainer.onClick { viewModel.onCashlessPaymentItemClicked() }
        binding.scaleText.onClick { viewModel.onPrinterClicked() }
        val bindDevicesAdapter = getKoin().get<ContentAdapter<RowType>>()
        binding.bindDevicesList.clipToOutline = true
        binding.bindDevicesList.setAdapter(bindDevicesAdapter)
        binding.bindDevicesList.addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.divider)))

        // Maps each effect to one UI action. Six effects only scroll: the header view's top offset
        // is used as the scroll y, so Loading scrolls to cashlessSettingsText.top.
        viewModel.actions
            .onEach { entry ->
                when (entry) {
                    is GeneralEffect.ShowUnbindScreen -> UnbindDialog.show(
                        outletIdentificationNumber = entry.outletIdentificationNumber,
                        bindDeviceId = entry.bindDeviceId,
                        fm = childFragmentManager
                    )
                    is GeneralEffect.ShowMessage -> showMessage(this, entry.messageResId)
                    is GeneralEffect.ShowError -> showError(this, entry.errorMessage)
                    is GeneralEffect.Dismiss -> scrollToPosition(binding.languageLabelText.top)
                    is GeneralEffect.Back -> scrollToPosition(binding.printersSettingsText.top)
                    is GeneralEffect.Retry -> scrollToPosition(binding.weightLabelText.top)
                    is GeneralEffect.Loading -> scrollToPosition(binding.cashlessSettingsText.top)
                    is GeneralEffect.Idle -> scrollToPosition(binding.anotherSettingsText.top)
                    is GeneralEffect.Refresh -> scrollToPosition(binding.outletsText.top)
                    is GeneralEffect.Close -> LanguageChoiceDialog.show(childFragmentManager)
                    is GeneralEffect.ShowScreen -> NavHostFragment.findNavController(this).navigate(entry.navDirections)
                    is GeneralEffect.ShowDeleteQuestionDialog -> showDeleteTypeConfirmDialog(entry.cashlessPaymentId)
                    is GeneralEffect.Reset -> SelectCashlessPaymentTypeDialog.show(childFragmentManager)
                }
            }
            .launchWhenStarted(viewLifecycleOwner)

        viewModel.summary
            .launchWhenStartedWithAction(viewLifecycleOwner) { binding.receiptPrinterDescriptionText.setText(it) }
        viewModel.secondarySummary
            .launchWhenStartedWithAction(viewLifecycleOwner) { binding.receiptLabelDescriptionText.setText(it) }
        viewModel.scaleName
            .launchWhenStartedWithAction(viewLifecycleOwner) { binding.scaleText.setText(it) }
        // Emits a color resource id, which is resolved against the current context before it is
        // applied.
        viewModel.scaleColor
            .launchWhenStartedWithAction(viewLifecycleOwner) { binding.scaleText.setTextColor(ContextCompat.getColor(requireContext(), it)) }
        viewModel.bindDeviceItems
            .launchWhenStartedWithAction(viewLifecycleOwner) { bindDevicesAdapter.setItems(it) }
        // Each state supplies the row's text and start icon resource; 0 leaves the top and bottom
        // drawables empty, and the end slot always shows the navigate arrow.
        viewModel.state
            .launchWhenStartedWithAction(viewLifecycleOwner) {
                binding.languageText.setText(it.displayName)
                binding.languageText.setCompoundDrawablesWithIntrinsicBounds(it.iconResId, 0, R.drawable.ic_navigate_24dp, 0)
            }
        viewModel.cashlessPaymentItems
            .launchWhenStartedWithAction(viewLifecycleOwner) { cashlessAdapter.setItems(it) }
        // One value controls the excise switch and its divider together; false sets both to gone.
        viewModel.printingDisabledStateFlow
            .launchWhenStartedWithAction(viewLifecycleOwner) {
                binding.exciseInAcceptanceSwitch.isVisible = it
                binding.dividerExciseView.isVisible = it
            }
        viewModel.showDebtorChecked
            .launchWhenStartedWithAction(viewLifecycleOwner) { binding.showDebtorSwitch.isChecked = it }
        viewModel.combinedPaymentChecked
            .launchWhenStartedWithAction(viewLifecycleOwner) { binding.combinedPaymentSwitch.isChecked = it }
        viewModel.withdrawCloseShiftChecked
            .launchWhenStartedWithAction(viewLifecycleOwner) { binding.autoWithdrawSwitch.isChecked = it }
    }

    // Scrolls the settings so that the given vertical offset comes into view.
    private fun scrollToPosition(position: Int) {
        // The horizontal position is fixed at 0, so only the vertical offset changes, with
        // animation.
        binding.scrollView.smoothScrollTo(0, position)
    }

    override fun onRestartRequested(restart: Boolean) {
        // A false result does nothing; when true, the restart is skipped if the fragment has no
        // activity.
        if (restart)
            activity?.let { AppRestarter.restart(it) }
    }

    override fun onPaymentTypeSelected(cashlessPaymentType: CashlessPaymentType) {
        // Passes the type chosen in SelectCashlessPaymentTypeDialog on to the view model
        // unchanged.
        viewModel.onCashlessPaymentClicked(cashlessPaymentType)
    }

    /**
     * Public entry point that lets the host forward a menu index straight to the view model.
     */
    fun updateSelectedIndex(index: Int) {
        viewModel.onSettingMenuSelected(index)
    }

    private fun showDeleteTypeConfirmDialog(cashlessPaymentId: String) {
        // Only the positive button sends the id for deletion; the negative button just closes the
        // dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.question_delete_terminal)
            .setPositiveButton(R.string.yes_delete) { dialog, _ ->
                viewModel.onDeleteCashlessPaymentConfirmed(cashlessPaymentId)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
