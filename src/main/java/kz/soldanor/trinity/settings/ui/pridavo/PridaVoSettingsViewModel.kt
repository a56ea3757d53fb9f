/*
 * Holds the form for one cashless payment terminal: name, IP address and cashier text each live in
 * their own MutableStateFlow, handed read-only to the UI inside UiState, while errors and the
 * loading flag are changed by copying stateFlow. When a paymentId is given, init loads the stored
 * CashlessPayment and fills the fields; otherwise settings stays null and saving builds a new
 * record. onSaveClicked validates the fields, registers the cashier to get an access token when
 * needed, saves, and sends Success through the effects channel. Each change handler writes its
 * field and clears that field's error.
 */
package kz.soldanor.trinity.settings.ui.pridavo

import app.base.BaseViewModel
import app.common.CashlessPayment
import app.pridavo.ui.UiState
import app.log.Log
import app.settings3.RegisterCashierUseCase
import app.settings3.SaveCashlessPaymentSettingsUseCase
import app.util.DeviceIdGenerator
import app.util.toErrorMessage
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import config.PageLimits
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.model.SettingsError

class PridaVoSettingsViewModel internal constructor(
    paymentId: String?,
    getCashlessPaymentUseCase: GetCashlessPaymentUseCase,
    private val saveSettingsCashlessPaymentUseCase: SaveCashlessPaymentSettingsUseCase,
    private val registerPridaVoCashierUseCase: RegisterCashierUseCase
) : BaseViewModel() {
    /**
     * Null until the init load succeeds, or for good when no paymentId was given; onSaveClicked
     * then builds a new record.
     */
    private var settings: CashlessPayment? = null

    /**
     * A buffered channel keeps effects sent before the UI starts collecting, and receiveAsFlow
     * hands each effect to only one collector.
     */
    private val effectChannel = Channel<SettingsEffect>(Channel.BUFFERED)
    val effects: Flow<SettingsEffect> = effectChannel.receiveAsFlow()

    private val nameFlow = MutableStateFlow<String?>(null)
    private val ipAddressFlow = MutableStateFlow<String?>(null)
    private val cashierFlow = MutableStateFlow<String?>(null)

    /**
     * UiState holds the field flows themselves, so typing never copies the state; only the error
     * and loading fields are changed by copy.
     */
    private val stateFlow = MutableStateFlow(
        UiState(
            name = nameFlow.asStateFlow(),
            ipAddress = ipAddressFlow.asStateFlow(),
            cashier = cashierFlow.asStateFlow()
        )
    )

    val uiState: StateFlow<UiState> = stateFlow.asStateFlow()

    init {
        if (paymentId != null) {
            launchSafe(
                block = {
                    settings = getCashlessPaymentUseCase.execute(GetCashlessPaymentUseCase.GetParams(paymentId))
                    settings?.let {
                        nameFlow.value = it.terminalName
                        ipAddressFlow.value = it.terminalIpAddress
                        cashierFlow.value = it.cashier
                    }
                },
                onError = { e ->
                    Log.logThrowableWithMessage(e, "Could not load settings")
                    effectChannel.trySend(SettingsEffect.ShowMessage(e.toErrorMessage(R.string.could_not_get_data)))
                })
        }
    }

    fun onSaveClicked() {
        // A null name counts as empty and the name is trimmed first, so whitespace alone fails;
        // the IP address is checked untrimmed.
        val nameRequiredErrorResourceId =
            if (!PageLimits.compactLimit.isValid((nameFlow.value ?: "").trim())) R.string.required_field else null
        val ipAddressRequiredErrorResourceId =
            if (!PageLimits.extendedLimit.isValid(ipAddressFlow.value ?: "")) R.string.required_field else null

        // Save runs only when both checks pass; otherwise the else branch sets both errors in one
        // update.
        if (nameRequiredErrorResourceId == null && ipAddressRequiredErrorResourceId == null) {
            launchSafe(
                start = { stateFlow.value = stateFlow.value.copy(isLoading = true) },
                block = {
                    val oldSettings = settings ?: CashlessPayment(
                        id = DeviceIdGenerator.generateUuid(),
                        type = CashlessPaymentType.GARRORO_SMART_POS
                    )

                    // The cashier is registered only when it is entered and differs from the saved one
                    val newAccessToken = if (cashierFlow.value?.isNotEmpty() == true && cashierFlow.value != oldSettings.cashier) {
                        // The IP address field is passed as the registration url, and the call's
                        // result becomes the new access token.
                        registerPridaVoCashierUseCase.execute(
                            RegisterCashierUseCase.Param(
                                url = ipAddressFlow.value ?: "",
                                cashier = cashierFlow.value ?: ""
                            )
                        )
                    } else {
                        // Keeps the stored token when the cashier is empty or unchanged, e.g.
                        // saved "5" and still "5" means no new registration.
                        oldSettings.accessToken
                    }

                    val newSettings = oldSettings.copy(
                        type = CashlessPaymentType.GARRORO_SMART_POS,
                        terminalIpAddress = ipAddressFlow.value,
                        terminalName = (nameFlow.value ?: "").trim(),
                        cashier = cashierFlow.value,
                        accessToken = newAccessToken
                    )

                    saveSettingsCashlessPaymentUseCase.execute(newSettings)
                    effectChannel.send(SettingsEffect.Success)
                },
                onError = { e ->
                    Log.logThrowableWithMessage(e, "Could not save settings")
                    if (e is SettingsError.TerminalNameAlreadyExists) {
                        // A duplicate name is shown as an error on the name field instead of as a
                        // message.
                        stateFlow.value = stateFlow.value.copy(nameError = R.string.terminal_name_already_exists)
                    } else {
                        effectChannel.trySend(SettingsEffect.ShowMessage(e.toErrorMessage(R.string.could_not_save_settings)))
                    }
                }, finish = { stateFlow.value = stateFlow.value.copy(isLoading = false) })
        } else {
            // Writing both fields also clears the error of a field that now passes.
            stateFlow.value = stateFlow.value.copy(
                nameError = nameRequiredErrorResourceId,
                ipAddressError = ipAddressRequiredErrorResourceId
            )
        }
    }

    fun onDismissClicked() {
        effectChannel.trySend(SettingsEffect.Dismiss)
    }

    fun onCashierChanged(cashier: String) {
        cashierFlow.value = cashier

        // Copies the state only while an error is shown, so ordinary typing leaves stateFlow
        // untouched.
        if (uiState.value.cashierError != null) stateFlow.value = stateFlow.value.copy(cashierError = null)
    }

    fun onIpAddressChanged(ipAddress: String) {
        ipAddressFlow.value = ipAddress

        if (uiState.value.ipAddressError != null) stateFlow.value = stateFlow.value.copy(ipAddressError = null)
    }

    fun onNameChanged(name: String) {
        nameFlow.value = name

        if (uiState.value.nameError != null) stateFlow.value = stateFlow.value.copy(nameError = null)
    }
}
