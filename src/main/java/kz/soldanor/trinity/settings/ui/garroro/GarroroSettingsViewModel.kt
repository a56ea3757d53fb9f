/*
 * Drives the settings form for one Garroro cashless payment terminal. It can load an existing
 * entry at construction, checks the name and IP input on save, and then stores the result. Every
 * output to the view is a GarroroSettingsEvent sent through one buffered channel and exposed as a
 * flow. The loaded entry is kept in settings, so a later save reuses its id, active flag and
 * create date. If save runs before loading finishes, a new id is generated instead.
 */
package kz.soldanor.trinity.settings.ui.garroro

import app.base.BaseViewModel
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import app.common.CashlessPayment
import config.PageLimits
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.model.SettingsError
import app.log.Log.logThrowableWithMessage
import app.settings3.SaveCashlessPaymentSettingsUseCase
import app.util.DeviceIdGenerator
import app.util.toErrorMessage

/**
 * A null paymentId opens an empty form, so saving creates a new Garroro entry.
 */
class GarroroSettingsViewModel(
    paymentId: String?,
    getCashlessPaymentUseCase: GetCashlessPaymentUseCase,
    private val saveSettingsCashlessPaymentUseCase: SaveCashlessPaymentSettingsUseCase
) : BaseViewModel() {

    /**
     * The buffer lets trySend from non-suspending callers queue events before the view collects
     * them. With receiveAsFlow, each event goes to only one collector, and only once.
     */
    private val events = Channel<GarroroSettingsEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    /**
     * Stays null when paymentId is null or loading fails, so a save then builds a fresh entry.
     */
    private var settings: CashlessPayment? = null

    init {
        paymentId?.let { id ->
            launchSafe(
                block = {
                    settings = getCashlessPaymentUseCase.execute(GetCashlessPaymentUseCase.GetParams(id))
                    settings?.let {
                        // When the use case returns null, no SetSettings is sent and the form
                        // stays empty.
                        events.send(GarroroSettingsEvent.SetSettings(it))
                    }
                },
                onError = { error ->
                    logThrowableWithMessage(error, "Could not load settings")
                    events.trySend(
                        GarroroSettingsEvent.ShowMessage(
                            error.toErrorMessage(R.string.could_not_get_data)
                        )
                    )
                }
            )
        }
    }

    fun navigateBack() {
        events.trySend(GarroroSettingsEvent.NavigateBack)
    }

    /**
     * Called when save button is clicked and validates [name] and [ipAddress] fields
     */
    fun onSaveClicked(name: String, ipAddress: String) {
        // Loading is sent before validation, so a failed check follows Loading with field errors
        // and no save.
        events.trySend(GarroroSettingsEvent.Loading)

        // Both fields are checked before returning, so each invalid field gets its own error in
        // one pass.
        val invalidFields = mutableListOf<GarroroSettingsEvent>().apply {
            if (!PageLimits.compactLimit.isValid(name)) {
                add(GarroroSettingsEvent.ShowFieldError(SettingsField.NAME, R.string.required_field))
            }
            // The name is checked against the compact limit, but the IP address uses the extended
            // limit.
            if (!PageLimits.extendedLimit.isValid(ipAddress)) {
                add(GarroroSettingsEvent.ShowFieldError(SettingsField.IP_ADDRESS, R.string.required_field))
            }
        }

        // show error for invalid fields
        if (invalidFields.isNotEmpty()) {
            invalidFields.forEach { events.trySend(it) }
            return
        }

        // Example: an entry loaded with isActive true stays active, while a new entry saves with
        // isActive false and createDate set to now.
        launchSafe(
            block = {
                saveSettingsCashlessPaymentUseCase.execute(
                    CashlessPayment(
                        id = settings?.id ?: DeviceIdGenerator.generateUuid(),
                        type = CashlessPaymentType.GARRORO,
                        terminalIpAddress = ipAddress,
                        isActive = settings?.isActive == true,
                        terminalName = name,
                        createDate = settings?.createDate ?: Date()
                    )
                )
                events.send(GarroroSettingsEvent.NavigateBack)
            },
            onError = { error ->
                logThrowableWithMessage(error, "Could not save settings")
                events.trySend(
                    if (error is SettingsError.TerminalNameAlreadyExists) {
                        // A duplicate terminal name is shown as an error on the NAME field rather
                        // than as a general message.
                        GarroroSettingsEvent.ShowFieldError(SettingsField.NAME, R.string.terminal_name_already_exists)
                    } else {
                        GarroroSettingsEvent.ShowMessage(error.toErrorMessage(R.string.could_not_save_settings))
                    }
                )
            }
        )
    }

    /**
     * Keys ShowFieldError so the view knows which input to mark.
     */
    enum class SettingsField {
        NAME,
        IP_ADDRESS
    }
}
