/*
 * Turns settings, cashless payment terminals, device bindings and scales state into flows of
 * display values for a general settings screen, and turns screen events into one-shot
 * GeneralEffect events. Read-only values are derived by mapping observer flows, so they update
 * when the underlying source emits. User actions either send an effect straight to the actions
 * channel or start a launchSafe job that calls a use case. When that job fails, the error is
 * logged and a ShowError effect is sent. The screen is expected to collect actions and react to
 * each effect once.
 */
package kz.soldanor.trinity.settings.ui.general

import android.content.res.Resources
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.cashless.ui.CashlessPaymentItem
import cashlesspayment.usecase.DeleteCashlessPaymentTypeUseCase
import cashlesspayment.usecase.ObserveAllCashlessPayments
import app.common.CashlessPayment
import app.devices.LocalBindingsUseCase
import app.list.item.BindDeviceItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.Back
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.Close
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.Dismiss
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.Idle
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.Loading
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.Refresh
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.Reset
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.Retry
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.ShowDeleteQuestionDialog
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.ShowError
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.ShowScreen
import kz.soldanor.trinity.settings.ui.general.GeneralEffect.ShowUnbindScreen
import app.language.AppLanguage
import app.locale2.LocaleManager
import app.log.Log
import printer2.PrinterManager2
import app.recycler.RowType
import scales.ScalesService
import app.settings3.GetPermissionUseCase
import app.settings3.GetSettingsUseCase
import app.settings3.ObserveSettingsUseCase
import app.settings3.SaveSettingsUseCase
import app.settings3.SetActivePosTerminalUseCase
import app.util.AppPreferences
import app.util.stateInScope
import app.util.toErrorMessage
import content.adapter.BaseContentItem

/**
 * Constructor parameters without val are only read while the properties below are initialized and
 * are not kept as fields.
 */
class GeneralSettingViewModel(
    private val resources: Resources,
    private val preferences: AppPreferences,
    getBindDeviceDetailsAsFlowUseCase: LocalBindingsUseCase,
    private val isCanEditSettingsUseCase: GetPermissionUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val saveSettingsUseCase: SaveSettingsUseCase,
    private val printerManager: PrinterManager2,
    getSettingsAsFlowUseCase: ObserveSettingsUseCase,
    scalesManager: ScalesService,
    getCashlessPaymentsAsFlowUseCase: ObserveAllCashlessPayments,
    private val deleteCashlessPaymentTypeUseCase: DeleteCashlessPaymentTypeUseCase,
    private val setActivePosTerminalUseCase: SetActivePosTerminalUseCase,
) : BaseViewModel() {

    /**
     * Joins the parts of the printer summary lines, so three parts a, b, c become "a - b - c".
     */
    companion object {
        private const val SUMMARY_DELIMITER = " - "
    }

    /**
     * With a buffered channel, trySend never suspends the caller. When the buffer is full, the
     * effect is dropped, because no call checks the result of trySend. receiveAsFlow hands each
     * effect to only one collector, so a second collector would not see the same events.
     */
    private val actionChannel = Channel<GeneralEffect>(Channel.BUFFERED)
    val actions = actionChannel.receiveAsFlow()

    /**
     * The starting value is the language that LocaleManager reports when the view model is
     * created. It is exposed through the read-only state.
     */
    private val mutableState = MutableStateFlow(LocaleManager.currentLanguage)
    val state: Flow<AppLanguage> = mutableState

    /**
     * This one observer flow drives both summaries and the three checked flags. Every consumer
     * handles a null settings value.
     */
    private val settingsFlow = getSettingsAsFlowUseCase.invoke(Unit)

    /**
     * Each emitted payment list becomes a new list of items. Each item's click callback receives a
     * view id, and ids not matched below are ignored.
     */
    val cashlessPaymentItems =
        getCashlessPaymentsAsFlowUseCase(Unit)
            .map { payments ->
                payments.map { payment ->
                    CashlessPaymentItem(payment) { action ->
                        when (action) {
                            // The new state is the opposite of payment.isActive as captured when
                            // this item was built. The next emission rebuilds the items with fresh
                            // values.
                            R.id.on_off -> onTurnOnOffClicked(payment)
                            R.id.edit -> postCashlessAction(payment.id, payment.type)
                            R.id.delete -> {
                                // Nothing is deleted here. If the screen confirms, it calls back
                                // onDeleteCashlessPaymentConfirmed with this id.
                                actionChannel.trySend(ShowDeleteQuestionDialog(payment.id))
                            }
                        }
                    }
                }
            }

    /**
     * The value is read once from preferences at construction, and only a read-only view is
     * exposed.
     */
    val printingDisabledStateFlow = MutableStateFlow(!preferences.isLoggedIn).asStateFlow()

    /**
     * The USB device is looked up again on each settings emission, so the text refreshes only when
     * settings emit. For example, a device named P on a USB connection with a paper size titled 80
     * mm and encoding E gives "P - USB - 80 mm - E". With no device and null settings, the result
     * is an empty string.
     */
    val summary = settingsFlow.map {
        mutableListOf<String>().apply {
            printerManager.findSelectedUsbDevice()?.let { device ->
                add(device.name)
                add(device.connectionType.name)
            }
            it?.let { set ->
                add(resources.getString(set.receiptPrinterSettings.paperSize.titleResId))
                add(set.receiptPrinterSettings.encoding.value)
            }
        }.joinToString(SUMMARY_DELIMITER)
    }

    /**
     * This mirrors summary, but uses the selected Bluetooth device and the label printer's paper
     * size and encoding.
     */
    val secondarySummary = settingsFlow.map {
        mutableListOf<String>().apply {
            printerManager.findSelectedBluetoothDevice()?.let { device ->
                add(device.name)
                add(device.connectionType.name)
            }
            it?.let { set ->
                add(resources.getString(set.labelPrinterSettings.paperSize.titleResId))
                add(set.labelPrinterSettings.encoding.value)
            }
        }.joinToString(SUMMARY_DELIMITER)
    }

    /**
     * The chosen scales' id and their connection only serve as a trigger: the id is stored before
     * the scales connect, so the info is read again once they do. scalesInfo is read again on each
     * emission.
     */
    private val scalesChanges = preferences.observeCartCount().combine(scalesManager.isConnected().asFlow()) { id, _ -> id }

    /**
     * When getScalesInfo returns null, the name falls back to the prompt asking the user to add
     * scales.
     */
    val scaleName =
        scalesChanges.map {
            // Scales info is read when each trigger fires, not taken from the trigger's value.
            scalesManager.getScalesInfo()?.deviceName ?: resources.getString(R.string.press_to_add_scale)
        }

    /**
     * Yields a color resource id: outerSpace when scales info exists, otherwise colorBlackAlpha60.
     */
    val scaleColor =
        scalesChanges.map {
            if (scalesManager.getScalesInfo() != null) {
                R.color.outerSpace
            } else {
                R.color.colorBlackAlpha60
            }
        }

    /**
     * A binding with no outlet still gets an item, but tapping it sends nothing.
     */
    val bindDeviceItems: Flow<List<BaseContentItem<RowType>>> = getBindDeviceDetailsAsFlowUseCase(Unit)
        .map { bindings ->
            bindings.map { binding ->
                BindDeviceItem(binding) {
                    // The unbind screen needs both the outlet's identification number and the
                    // bound device id.
                    binding.outlet?.let { outlet ->
                        actionChannel.trySend(
                            ShowUnbindScreen(
                                outlet.identificationNumber,
                                binding.device.id
                            )
                        )
                    }
                }
            }
        }

    /**
     * Null settings count as off. stateInScope keeps a current value starting at false, so the
     * screen has a value before settings first emit.
     */
    val showDebtorChecked = settingsFlow
        .mapLatest { it?.isEnabledDebtors ?: false }
        .stateInScope(viewModelScope, false)

    val combinedPaymentChecked = settingsFlow
        .mapLatest { it?.isDisplayCombinedPayment ?: false }
        .stateInScope(viewModelScope, false)

    val withdrawCloseShiftChecked = settingsFlow
        .mapLatest { it?.isWithdrawCloseShift ?: false }
        .stateInScope(viewModelScope, false)

    /**
     * Each setter passes a single argument, and the other saveSettings parameters stay null.
     */
    fun setPrintingDisabled(value: Boolean) = saveSettings(printingDisabled = value)

    fun setCombinedPaymentChecked(value: Boolean) = saveSettings(combinedPaymentChecked = value)

    fun setWithdrawCloseShiftChecked(value: Boolean) =
        saveSettings(withdrawCloseShiftChecked = value)

    fun setDebtorEnabled(value: Boolean) = saveSettings(debtorEnabled = value)

    fun setShowDebtorChecked(value: Boolean) = saveSettings(showDebtorChecked = value)

    fun setAutoCloseShift(value: Boolean) = saveSettings(isAutoCloseShift = value)

    private fun onTurnOnOffClicked(payment: CashlessPayment) {
        // Failures are handled by onError inside launchSafe, so the toggle itself never throws to
        // the screen.
        launchSafe(
            block = {
                setActivePosTerminalUseCase.execute(
                    SetActivePosTerminalUseCase.Param(
                        payment.id,
                        !payment.isActive
                    )
                )
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not save data")
                actionChannel.trySend(ShowError(it.toErrorMessage(R.string.could_not_save_settings)))
            }
        )
    }


    /**
     * A null parameter means that value is not written to preferences.
     */
    private fun saveSettings(
        printingDisabled: Boolean? = null,
        combinedPaymentChecked: Boolean? = null,
        withdrawCloseShiftChecked: Boolean? = null,
        debtorEnabled: Boolean? = null,
        showDebtorChecked: Boolean? = null,
        isAutoCloseShift: Boolean? = null,
    ) {
        // The permission check comes first and the settings save second, and preferences are
        // written only after the save returns. If the permission check or the save throws, no
        // preference is written and the user sees the could-not-save message.
        launchSafe(
            block = {
                if (!isCanEditSettingsUseCase(Unit)) {
                    // Throwing inside block sends the permission failure down the same onError
                    // path as any other failure.
                    throw BaseError.NoLicensePermissions
                }
                val settingsParam = SaveSettingsUseCase.SaveSettingsParam(
                    isEnabledDebtors = showDebtorChecked,
                    isWithdrawCloseShift = withdrawCloseShiftChecked,
                    isDisplayCombinedPayment = isAutoCloseShift
                )
                saveSettingsUseCase.execute(settingsParam)

                printingDisabled?.let { preferences.setBiometricEnabled(it) }
                combinedPaymentChecked?.let { preferences.setFirstLaunch(it) }
                debtorEnabled?.let { preferences.setLoggedIn(it) }
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not save settings")
                actionChannel.trySend(ShowError(it.toErrorMessage(R.string.could_not_save_settings)))
            }
        )
    }

    /**
     * This sends a navigation effect only and touches no data.
     */
    fun onCashlessPaymentItemClicked() =
        actionChannel.trySend(ShowScreen(GeneralFragmentDirections.labelPrinterSettingsFragment()))

    /**
     * The call passes no id, so the chosen dialog opens with a null id for the selected type.
     */
    fun onCashlessPaymentClicked(item: CashlessPaymentType) = postCashlessAction(type = item)

    /**
     * The id comes from the ShowDeleteQuestionDialog effect sent by the item's delete action.
     * Failures reuse the could-not-save message.
     */
    fun onDeleteCashlessPaymentConfirmed(id: String) {
        launchSafe(
            block = {
                deleteCashlessPaymentTypeUseCase.execute(DeleteCashlessPaymentTypeUseCase.Param(id))
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not delete terminal")
                actionChannel.trySend(ShowError(it.toErrorMessage(R.string.could_not_save_settings)))
            }
        )
    }

    /**
     * id is null when called from onCashlessPaymentClicked and holds the payment id when called
     * from an item's edit action. The type chooses which dialog opens.
     */
    private fun postCashlessAction(id: String? = null, type: CashlessPaymentType) {
        when (type) {
            CashlessPaymentType.GARRORO ->
                actionChannel.trySend(ShowScreen(GeneralFragmentDirections.garroroSettingsDialog(id)))

            CashlessPaymentType.HALYK ->
                actionChannel.trySend(ShowScreen(GeneralFragmentDirections.sydeNorSettingsDialog(id)))

            // BANK_CENTER_CREDIT and FORTE_BANK open the same dialog, which also receives the type
            // so it can tell them apart.
            CashlessPaymentType.BANK_CENTER_CREDIT -> actionChannel.trySend(
                ShowScreen(GeneralFragmentDirections.fenmeRioSettingsDialog(id, type))
            )

            CashlessPaymentType.FORTE_BANK -> actionChannel.trySend(
                ShowScreen(GeneralFragmentDirections.fenmeRioSettingsDialog(id, type))
            )

            CashlessPaymentType.GARVELIN ->
                actionChannel.trySend(ShowScreen(GeneralFragmentDirections.garvelinSettingsDialog(id)))

            // This dialog also receives the type along with the id.
            CashlessPaymentType.HALYK_SOFT_POS ->
                actionChannel.trySend(ShowScreen(GeneralFragmentDirections.ellaTixSettingsDialog(id, type)))

            CashlessPaymentType.HALYK_SMART_POS ->
                actionChannel.trySend(ShowScreen(GeneralFragmentDirections.valteRenSettingsDialog(id)))

            CashlessPaymentType.GARRORO_SMART_POS ->
                actionChannel.trySend(ShowScreen(GeneralFragmentDirections.pridaVoSettingsDialog(id)))

            CashlessPaymentType.NOT_INTEGRATED ->
                actionChannel.trySend(ShowScreen(GeneralFragmentDirections.notIntegratedSettingsDialog(id)))

            else -> {}
        }
    }

    /**
     * These click handlers only send effects and keep no state.
     */
    fun onScaleClicked() = actionChannel.trySend(ShowScreen(GeneralFragmentDirections.receiptPrinterSettingsFragment()))

    fun onAddPrinterClicked() = actionChannel.trySend(Close)

    fun onPrinterClicked() = actionChannel.trySend(ShowScreen(GeneralFragmentDirections.scalesSettingsDialog()))

    /**
     * Dismissal is reported as a Reset effect.
     */
    fun onDismiss() = actionChannel.trySend(Reset)

    /**
     * The when is used as an expression: each known menu id yields one effect, which also sends to
     * the channel.
     */
    fun onSettingMenuSelected(itemId: Int) {
        when (itemId) {
            R.id.setting_menu_weight -> Retry
            R.id.setting_menu_outlets -> Refresh
            R.id.setting_menu_printer -> Back
            R.id.setting_menu_another -> Idle
            R.id.setting_menu_cashless -> Loading
            R.id.setting_menu_language -> Dismiss
            else -> return
        }.also { actionChannel.trySend(it) }
    }
}
