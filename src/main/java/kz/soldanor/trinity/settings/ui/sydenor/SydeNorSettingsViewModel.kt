/*
 * Drives the settings screen that creates or edits a cashless payment terminal saved with type
 * CashlessPaymentType.HALYK, whose only input is a name. Given a payment id, init loads that entry
 * and sends SetSettings so the form can be filled. onSaveClicked checks the name, combines it with
 * the loaded entry and saves the result. All feedback reaches the screen through eventFlow.
 */
package kz.soldanor.trinity.settings.ui.sydenor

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

class SydeNorSettingsViewModel (
    paymentId: String?,
    getCashlessPaymentUseCase: GetCashlessPaymentUseCase,
    private val saveSettingsCashlessPaymentUseCase: SaveCashlessPaymentSettingsUseCase,
) : BaseViewModel() {

    /**
     * Holds the loaded entry while editing. It stays null for a new terminal or after a failed
     * load, and saving then creates a new entry.
     */
    private var settings: CashlessPayment? = null

    /**
     * Buffered, so events posted before collection starts are not lost; receiveAsFlow gives each
     * event to one collector only.
     */
    private val events = Channel<SydeNorSettingsEvent>(Channel.BUFFERED)
    val eventFlow: Flow<SydeNorSettingsEvent> = events.receiveAsFlow()

    init {
        if (paymentId != null) {
            // If loading fails, the error is logged and a could_not_get_data message is posted;
            // settings remains null.
            launchSafe(
                block = {
                    settings = getCashlessPaymentUseCase.execute(GetCashlessPaymentUseCase.GetParams(paymentId))
                    settings?.let { events.send(SydeNorSettingsEvent.SetSettings(it)) }
                },
                onError = { error ->
                    Log.logThrowableWithMessage(error, "Could not load settings")
                    events.trySend(SydeNorSettingsEvent.ShowMessage(error.toErrorMessage(R.string.could_not_get_data)))
                }
            )
        }
    }

    fun onCancelClicked() {
        events.trySend(SydeNorSettingsEvent.NavigateBack)
    }
    /**
     * Loading is always signalled before validation, so a rejected name produces ShowLoading and
     * then ShowFieldError without saving.
     */
    fun onSaveClicked(name: String) {
        events.trySend(SydeNorSettingsEvent.ShowLoading)
        val errorEvents = mutableListOf<SydeNorSettingsEvent>().apply {
            // PageLimits.compactLimit decides validity; a rejected name is reported on NAME with
            // required_field.
            if (!PageLimits.compactLimit.isValid(name)) {
                add(SydeNorSettingsEvent.ShowFieldError(SettingsField.NAME, R.string.required_field))
            }
        }

        if (errorEvents.any()) {
            errorEvents.forEach { event ->
                events.trySend(event)
            }

            return
        }

        // An edited entry keeps its id, createDate and isActive; a new one gets a generated UUID,
        // the current date and isActive false. On success the screen navigates back; a duplicate
        // name is shown on NAME, and any other error becomes a could_not_save_settings message.
        launchSafe(
            block = {
                val terminal = CashlessPayment(
                    id = settings?.id ?: DeviceIdGenerator.generateUuid(),
                    type = CashlessPaymentType.HALYK,
                    isActive = settings != null && settings!!.isActive,
                    terminalName = name,
                    createDate = settings?.createDate ?: Date(),
                )

                saveSettingsCashlessPaymentUseCase.execute(terminal)
                events.send(SydeNorSettingsEvent.NavigateBack)
            },
            onError = { error ->
                Log.logThrowableWithMessage(error, "Could not save settings")

                events.trySend(
                    when (error) {
                        is SettingsError.TerminalNameAlreadyExists -> SydeNorSettingsEvent.ShowFieldError(SettingsField.NAME, R.string.terminal_name_already_exists)
                        else -> SydeNorSettingsEvent.ShowMessage(error.toErrorMessage(R.string.could_not_save_settings))
                    }
                )
            }
        )
    }

    enum class SettingsField {
        NAME
    }
}
