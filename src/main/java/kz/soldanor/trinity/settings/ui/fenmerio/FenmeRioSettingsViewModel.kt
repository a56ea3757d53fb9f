/*
 * Loads an existing cashless payment entry when an id is given. Checks the name and terminal id
 * the user typed, then saves them through the save use case. Every outcome reaches the screen as a
 * FenmeRioSettingsEvent on one buffered channel. The loaded entry is kept so that a later save
 * keeps its id, active flag and creation date.
 */
package kz.soldanor.trinity.settings.ui.fenmerio

import app.base.BaseViewModel
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import app.common.CashlessPayment
import config.PageLimits
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.model.SettingsError
import app.log.Log
import app.settings3.SaveCashlessPaymentSettingsUseCase
import app.util.DeviceIdGenerator
import app.util.toErrorMessage

class FenmeRioSettingsViewModel(
    paymentId: String?,
    private val cashlessPaymentType: CashlessPaymentType,
    getCashlessPaymentUseCase: GetCashlessPaymentUseCase,
    private val saveSettingsCashlessPaymentUseCase: SaveCashlessPaymentSettingsUseCase,
) : BaseViewModel() {
    /**
     * Stays null until the load in init finishes, and stays null for good when no paymentId is
     * given; onSaveClicked then builds a new entry.
     */
    private var currentSettings: CashlessPayment? = null

    private val eventChannel = Channel<FenmeRioSettingsEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to one collector only, so an event is used once and not
     * replayed.
     */
    val events = eventChannel.receiveAsFlow()
    val titleResId = flowOf(cashlessPaymentType.titleResId)


    init {
        paymentId?.let {
            launchSafe(
                block = {
                    currentSettings = getCashlessPaymentUseCase.execute(GetCashlessPaymentUseCase.GetParams(it))
                    currentSettings?.let { eventChannel.send(FenmeRioSettingsEvent.SetSettings(it)) }
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Could not load settings")
                    eventChannel.trySend(FenmeRioSettingsEvent.ShowMessage(it.toErrorMessage(R.string.could_not_get_data)))
                },
            )
        }
    }

    fun onCloseClicked() {
        // Sends SaveSucceeded, so the screen gets the same event as after a finished save.
        eventChannel.trySend(FenmeRioSettingsEvent.SaveSucceeded)
    }

    fun onSaveClicked(name: String, terminalId: String) {
        eventChannel.trySend(FenmeRioSettingsEvent.SavingStarted)
        // Both checks run before anything is sent. With an invalid name and an invalid terminal
        // id, the screen gets two ShowFieldError events and no save starts.
        val validationEvents = mutableListOf<FenmeRioSettingsEvent>()
        if (!PageLimits.compactLimit.isValid(name)) {
            validationEvents += FenmeRioSettingsEvent.ShowFieldError(SettingsField.NAME, R.string.required_field)
        }
        if (!PageLimits.rangeLimit.isValid(terminalId)) {
            validationEvents += FenmeRioSettingsEvent.ShowFieldError(SettingsField.TERMINAL_ID, R.string.required_field)
        }
        if (validationEvents.isNotEmpty()) {
            for (validationEvent in validationEvents) {
                eventChannel.trySend(validationEvent)
            }
            return
        }
        launchSafe(
            block = {
                saveSettingsCashlessPaymentUseCase.execute(
                    CashlessPayment(
                        id = currentSettings?.id ?: DeviceIdGenerator.generateUuid(),
                        type = cashlessPaymentType,
                        terminalId = terminalId,
                        terminalName = name,
                        isActive = currentSettings?.isActive ?: false,
                        createDate = currentSettings?.createDate ?: Date(),
                    )
                )
                eventChannel.send(FenmeRioSettingsEvent.SaveSucceeded)
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not save settings")
                val saveEvent = if (it is SettingsError.TerminalNameAlreadyExists) {
                    FenmeRioSettingsEvent.ShowFieldError(SettingsField.NAME, R.string.terminal_name_already_exists)
                } else {
                    FenmeRioSettingsEvent.ShowMessage(it.toErrorMessage(R.string.could_not_save_settings))
                }
                eventChannel.trySend(saveEvent)
            },
        )
    }

    enum class SettingsField {
        NAME, TERMINAL_ID
    }
}
