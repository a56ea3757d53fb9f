/*
 * Edits one cashless payment terminal's settings: it loads an existing record when given an id,
 * tracks the chosen M4Bank connection type, checks the entered name and IP address, and saves. The
 * UI observes state through StateFlows. One-off results go through a buffered channel exposed as
 * eventFlow. Init stores the loaded record in settings, and onSaveClicked reads it to keep the
 * existing id, active flag and creation date.
 */
package kz.soldanor.trinity.settings.ui.ellatix

import app.base.BaseViewModel
import app.common.CashlessPayment
import config.PageLimits
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.M4BankConnectionType
import kz.soldanor.trinity.settings.model.SettingsError
import app.log.Log
import app.settings3.SaveCashlessPaymentSettingsUseCase
import app.util.DeviceIdGenerator
import app.util.toErrorMessage
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class EllaTixSettingsViewModel(
    paymentId : String?,
    private val cashlessPaymentType: CashlessPaymentType,
    getCashlessPaymentUseCase : GetCashlessPaymentUseCase,
    private val saveSettingsCashlessPaymentUseCase : SaveCashlessPaymentSettingsUseCase,
) : BaseViewModel() {

    /**
     * Stays null for a new terminal or if loading failed; onSaveClicked then builds a fresh
     * record.
     */
    private var settings : CashlessPayment? = null

    /**
     * Buffered, so events sent before collection starts are held up to capacity; receiveAsFlow
     * delivers each event to only one collector.
     */
    private val events = Channel<EllaTixEvent>(Channel.BUFFERED)
    val eventFlow : Flow<EllaTixEvent> = events.receiveAsFlow()

    private val _connectionTypes = MutableStateFlow(M4BankConnectionType.values().toList())
    val connectionTypes : StateFlow<List<M4BankConnectionType>> = _connectionTypes.asStateFlow()

    /**
     * Starts at the default and is replaced by a loaded record's non-null type or by the user's
     * choice.
     */
    private val _selectedConnectionType = MutableStateFlow(M4BankConnectionType.defaultValue)
    val selectedConnectionTypeFlow : StateFlow<M4BankConnectionType> = _selectedConnectionType.asStateFlow()

    /**
     * True only for WIFI, the one case in which onSaveClicked checks the IP address.
     */
    val wifiSelected : Flow<Boolean> = _selectedConnectionType.map { it == M4BankConnectionType.WIFI }

    val titleResId: Flow<Int> = flowOf(cashlessPaymentType.titleResId)

    init {
        // Without an id nothing is loaded, no SetSettings is sent, and the default connection type
        // stays selected.
        if(paymentId != null) {
            launchSafe(
                block = {
                    settings = getCashlessPaymentUseCase.execute(
                        GetCashlessPaymentUseCase.GetParams(paymentId)
                    )
                    settings?.let {
                        // The selection is updated before SetSettings is sent, so
                        // selectedConnectionTypeFlow already holds the loaded type when the event
                        // arrives.
                        it.m4BankConnectionType?.let { connectionType ->
                            _selectedConnectionType.value = connectionType
                        }
                        events.send(
                            EllaTixEvent.SetSettings(
                                cashlessPayment = it
                            )
                        )
                    }

                },
                onError = { exception ->
                    Log.logThrowableWithMessage(
                        exception,
                        "Could not load settings"
                    )
                    events.trySend(
                        EllaTixEvent.ShowMessage(
                            exception.toErrorMessage(R.string.could_not_get_data)
                        )
                    )
                }
            )
        }
    }

    fun onBackClicked(){
        events.trySend(EllaTixEvent.Close)
    }

    fun onSaveClicked(name : String, ipAddress : String){
        // Loading is sent before the checks, so on invalid input it is followed by field errors
        // rather than Close.
        events.trySend(EllaTixEvent.Loading)
        val eventList = mutableListOf<EllaTixEvent>()
        if(!PageLimits.compactLimit.isValid(name))
            eventList.add(
                EllaTixEvent.ShowFieldError(
                    field = InputField.NAME,
                    errorResId = R.string.required_field
                )
            )

        // Other connection types skip this check but still save ipAddress as entered. Example:
        // WIFI with an invalid name and IP sends two errors, NAME then IP_ADDRESS.
        if(_selectedConnectionType.value == M4BankConnectionType.WIFI && !PageLimits.extendedLimit.isValid(ipAddress))
            eventList.add(
                EllaTixEvent.ShowFieldError(
                    field = InputField.IP_ADDRESS,
                    errorResId = R.string.required_field
                )
            )

        if(eventList.isNotEmpty()){
            eventList.forEach { event ->
                events.trySend(event)
            }
        }else{
            // A loaded record keeps its id, isActive and createDate. A new one gets a generated
            // UUID, isActive false and the current date. Close follows only if the save returns
            // without throwing.
            launchSafe(
                block = {
                    val newSettings = CashlessPayment(
                        id = settings?.id ?: DeviceIdGenerator.generateUuid(),
                        type = cashlessPaymentType,
                        terminalIpAddress = ipAddress,
                        m4BankConnectionType = _selectedConnectionType.value,
                        isActive = settings?.isActive ?: false,
                        terminalName = name,
                        createDate = settings?.createDate ?: Date()
                    )

                    saveSettingsCashlessPaymentUseCase.execute(newSettings)

                    events.send(EllaTixEvent.Close)
                },
                onError = { exception ->
                    Log.logThrowableWithMessage(
                        exception,
                        "Could not save settings"
                    )
                    events.trySend(
                        when(exception){
                            is SettingsError.TerminalNameAlreadyExists -> {
                                // A duplicate name is shown on the name field rather than as a
                                // general message.
                                EllaTixEvent.ShowFieldError(
                                    field = InputField.NAME,
                                    errorResId = R.string.terminal_name_already_exists
                                )
                            }
                            else -> {
                                EllaTixEvent.ShowMessage(
                                    exception.toErrorMessage(R.string.could_not_save_settings)
                                )
                            }
                        }
                    )
                }
            )
        }
    }

    /**
     * A null selection is ignored and the previous type stays.
     */
    fun onConnectionTypeSelected(connectionType : M4BankConnectionType?){
        if(connectionType != null)
            _selectedConnectionType.value = connectionType
    }

    enum class InputField {
        NAME, IP_ADDRESS
    }
}
