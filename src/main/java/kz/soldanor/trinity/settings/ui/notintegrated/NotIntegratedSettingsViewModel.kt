/*
 * Drives the screen that creates or edits a not-integrated cashless payment terminal whose only
 * input is its name. When a payment id is given, init loads the stored entry and posts SetSettings
 * to fill the form. onSaveClicked validates the name, merges it with the loaded entry and saves
 * it. The screen learns every result only by collecting eventFlow.
 */
package kz.soldanor.trinity.settings.ui.notintegrated

import app.base.BaseViewModel
import app.common.CashlessPayment
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.model.SettingsError
import app.log.Log
import app.settings3.SaveCashlessPaymentSettingsUseCase
import app.util.DeviceIdGenerator
import app.util.toErrorMessage
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import config.PageLimits
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.Date

class NotIntegratedSettingsViewModel (
    paymentId: String?,
    getCashlessPaymentUseCase: GetCashlessPaymentUseCase,
    private val saveSettingsCashlessPaymentUseCase: SaveCashlessPaymentSettingsUseCase,
) : BaseViewModel() {

    /**
     * The entry being edited. It is null when creating, and also when loading failed, in which
     * case saving creates a new entry.
     */
    private var settings: CashlessPayment? = null

    /**
     * The channel is buffered, so events sent before the screen starts collecting are kept;
     * receiveAsFlow delivers each event to a single collector.
     */
    private val events = Channel<NotIntegratedSettingsEvent>(Channel.BUFFERED)
    val eventFlow: Flow<NotIntegratedSettingsEvent> = events.receiveAsFlow()

    init {
        if (paymentId != null) {
            // A load failure is logged and shown as a could_not_get_data message, and settings
            // stays null.
            launchSafe(
                block = {
                    settings = getCashlessPaymentUseCase.execute(GetCashlessPaymentUseCase.GetParams(paymentId))
                    settings?.let { events.send(NotIntegratedSettingsEvent.SetSettings(it)) }
                },
                onError = { error ->
                    Log.logThrowableWithMessage(error, "Could not load settings")
                    events.trySend(NotIntegratedSettingsEvent.ShowMessage(error.toErrorMessage(R.string.could_not_get_data)))
                }
            )
        }
    }

    fun onCancelClicked() {
        events.trySend(NotIntegratedSettingsEvent.NavigateBack)
    }
    /**
     * ShowLoading always goes out first; if the check fails, ShowFieldError follows and no save is
     * attempted.
     */
    fun onSaveClicked(name: String) {
        events.trySend(NotIntegratedSettingsEvent.ShowLoading)
        val errorEvents = mutableListOf<NotIntegratedSettingsEvent>().apply {
            // A name that PageLimits.compactLimit rejects gives a NAME field error with
            // required_field.
            if (!PageLimits.compactLimit.isValid(name)) {
                add(NotIntegratedSettingsEvent.ShowFieldError(SettingsField.NAME, R.string.required_field))
            }
        }

        if (errorEvents.any()) {
            errorEvents.forEach { event ->
                events.trySend(event)
            }

            return
        }

        // When editing, id, createDate and isActive are kept from settings; a new entry gets a
        // fresh UUID, the current date and isActive false. A TerminalNameAlreadyExists failure
        // becomes a NAME field error, and any other failure becomes a could_not_save_settings
        // message.
        launchSafe(
            block = {
                val terminal = CashlessPayment(
                    id = settings?.id ?: DeviceIdGenerator.generateUuid(),
                    type = CashlessPaymentType.NOT_INTEGRATED,
                    isActive = settings != null && settings!!.isActive,
                    terminalName = name,
                    createDate = settings?.createDate ?: Date(),
                )

                saveSettingsCashlessPaymentUseCase.execute(terminal)
                events.send(NotIntegratedSettingsEvent.NavigateBack)
            },
            onError = { error ->
                Log.logThrowableWithMessage(error, "Could not save settings")

                events.trySend(
                    when (error) {
                        is SettingsError.TerminalNameAlreadyExists -> NotIntegratedSettingsEvent.ShowFieldError(SettingsField.NAME, R.string.terminal_name_already_exists)
                        else -> NotIntegratedSettingsEvent.ShowMessage(error.toErrorMessage(R.string.could_not_save_settings))
                    }
                )
            }
        )
    }

    enum class SettingsField {
        NAME
    }
}
