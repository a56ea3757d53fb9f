/*
 * Holds the editable name and IP address of one cashless payment terminal, loads the existing
 * values when an id is given, validates them and saves them. The dialog writes text through the
 * onChanged methods and reads uiStateFlow. Error and loading flags live in that state, while the
 * two text values are separate flows nested inside it. Requests for navigation, the keyboard and
 * error messages go out through the events channel.
 */
package kz.soldanor.trinity.settings.ui.valteren

import app.base.BaseViewModel
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import app.common.CashlessPayment
import config.PageLimits
import valteren.settings.UiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.model.SettingsError
import app.log.Log
import app.settings3.SaveCashlessPaymentSettingsUseCase
import app.util.DeviceIdGenerator
import app.util.toErrorMessage

class ValteRenSettingsViewModel(
    cashlessPaymentId: String?,
    getCashlessPaymentUseCase: GetCashlessPaymentUseCase,
    private val saveSettingsCashlessPaymentUseCase: SaveCashlessPaymentSettingsUseCase
) : BaseViewModel() {
    /**
     * Set from the loaded record so that a save keeps its id, type and other fields. It stays null
     * for a new terminal, and onSaveClicked then builds a fresh record.
     */
    private var settings: CashlessPayment? = null
    /**
     * Buffered so that the non-suspending trySend calls can queue an effect before the dialog
     * collects it. receiveAsFlow hands each effect to only one collector.
     */
    private val eventChannel = Channel<ValteRenSettingsEffect>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
    private val nameState = MutableStateFlow<String?>(null)
    private val ipAddressState = MutableStateFlow<String?>(null)
    private val uiState = MutableStateFlow(
        UiState(
            name = nameState.asStateFlow(),
            ipAddress = ipAddressState.asStateFlow()
        )
    )
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()

    init {
        if (cashlessPaymentId != null) {
            launchSafe(
                block = {
                    val cashlessPayment = getCashlessPaymentUseCase.execute(
                        GetCashlessPaymentUseCase.GetParams(cashlessPaymentId = cashlessPaymentId)
                    )
                    settings = cashlessPayment
                    settings?.let { loadedSettings ->
                        nameState.value = loadedSettings.terminalName
                        // Loaded values replace whatever the fields hold at that moment, including
                        // text typed before the load finished.
                        ipAddressState.value = loadedSettings.terminalIpAddress
                    }
                },
                onError = { throwable ->
                    Log.logThrowableWithMessage(throwable, "Could not load settings")
                    eventChannel.trySend(
                        ValteRenSettingsEffect.ShowMessage(
                            errorMessage = throwable.toErrorMessage(
                                R.string.could_not_get_data
                            )
                        )
                    )
                }
            )
        }
    }

    fun onCancelClicked() {
        eventChannel.trySend(ValteRenSettingsEffect.NavigateBack)
    }

    fun onIpAddressChanged(ipAddress: String) {
        ipAddressState.value = ipAddress
        // Editing a field clears its shown error. The check skips the copy when no error is set.
        if (uiState.value.ipAddressError != null) {
            uiState.value = uiState.value.copy(ipAddressError = null)
        }
    }

    fun onNameChanged(name: String) {
        nameState.value = name
        if (uiState.value.nameError != null) {
            uiState.value = uiState.value.copy(nameError = null)
        }
    }

    fun onSaveClicked() {
        eventChannel.trySend(ValteRenSettingsEffect.HideKeyboard)
        // The name is trimmed before it is checked and saved, so "  Till 1 " is validated and
        // stored as "Till 1". The IP address is checked exactly as entered.
        val nameError = if (PageLimits.compactLimit.isValid(nameState.value.orEmpty().trim())) {
            null
        } else {
            R.string.required_field
        }
        val ipAddressError = if (PageLimits.extendedLimit.isValid(ipAddressState.value.orEmpty())) {
            null
        } else {
            R.string.required_field
        }
        // Both errors are written together so each invalid field shows its message at once. The
        // early return keeps the save from starting.
        if (nameError != null || ipAddressError != null) {
            uiState.value = uiState.value.copy(
                nameError = nameError,
                ipAddressError = ipAddressError
            )
            return
        }
        // Sets isLoading before the save starts. The record to save is the loaded one copied with
        // the new values, keeping its id so the existing entry is updated; with no loaded record,
        // it is a new one with a generated UUID. Navigation back is sent only after execute
        // returns without throwing.
        launchSafe(
            start = {
                uiState.value = uiState.value.copy(isLoading = true)
            },
            block = {
                val settings = this.settings ?: CashlessPayment(
                    id = DeviceIdGenerator.generateUuid(),
                    type = CashlessPaymentType.HALYK_SMART_POS
                )
                val updatedSettings = settings.copy(
                    terminalIpAddress = ipAddressState.value,
                    terminalName = nameState.value.orEmpty().trim()
                )
                saveSettingsCashlessPaymentUseCase.execute(updatedSettings)
                eventChannel.send(ValteRenSettingsEffect.NavigateBack)
            },
            onError = { throwable ->
                Log.logThrowableWithMessage(throwable, "Could not save settings")
                if (throwable is SettingsError.TerminalNameAlreadyExists) {
                    // A duplicate name is shown as an error under the name field rather than as a
                    // general message.
                    uiState.value = uiState.value.copy(nameError = R.string.terminal_name_already_exists)
                } else {
                    eventChannel.trySend(
                        ValteRenSettingsEffect.ShowMessage(
                            errorMessage = throwable.toErrorMessage(
                                R.string.could_not_save_settings
                            )
                        )
                    )
                }
            },
            finish = {
                uiState.value = uiState.value.copy(isLoading = false)
            }
        )
    }
}
