/*
 * Backs the settings screen for a GARVELIN cashless payment terminal that connects over Wi-Fi or
 * USB. Form state lives in state flows for the connection type, the attached USB devices and the
 * selected device, and the screen observes these through derived flows. One-shot results go out
 * through a buffered channel read as a flow: loading, field errors, messages, loaded settings and
 * navigation. With a payment id, init loads the stored record, restores its connection type and
 * matches its device id against the attached devices. Saving checks the fields that the current
 * connection type requires, then saves a CashlessPayment that keeps the loaded record's id, active
 * flag and creation date.
 */
package kz.soldanor.trinity.settings.ui.garvelin

import android.hardware.usb.UsbDevice
import app.base.BaseViewModel
import app.common.CashlessPayment
import app.data.TitledValue
import app.log.Log
import app.settings3.SaveCashlessPaymentSettingsUseCase
import app.util.DeviceIdGenerator
import app.util.UsbDeviceSource
import app.util.toErrorMessage
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import config.PageLimits
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.settings.model.SettingsError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.Date

class GarvelinSettingsViewModel(
    paymentId: String?,
    getCashlessPaymentUseCase: GetCashlessPaymentUseCase,
    private val saveSettingsCashlessPaymentUseCase: SaveCashlessPaymentSettingsUseCase,
    usbManager: UsbDeviceSource
) : BaseViewModel() {

    /**
     * Tells the screen which input a ShowFieldError event refers to.
     */
    enum class InvalidField {
        NAME,
        IP_ADDRESS,
        DEVICE
    }

    /**
     * Holds the record loaded in init. It stays null for a new terminal or until loading finishes,
     * and then saving uses a generated id, false for the active flag and the current date.
     */
    private var cashlessSettings: CashlessPayment? = null

    /**
     * Buffered so that trySend from non-suspending code succeeds until the buffer fills. Because
     * it is read through receiveAsFlow, each event reaches only one collector.
     */
    private val eventChannel = Channel<GarvelinSettingsEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Lists every enum value, and nothing in this class changes the list.
     */
    private val _connectionTypes = MutableStateFlow(GarvelinConnectionType.values().toList())
    val connectionTypes: StateFlow<List<GarvelinConnectionType>> = _connectionTypes.asStateFlow()

    private val connectionType = MutableStateFlow(GarvelinConnectionType.WIFI)
    val connectionTypeFlow = connectionType.asStateFlow()
    val isWifiSelected = connectionType.map { it == GarvelinConnectionType.WIFI }

    /**
     * Reads the device list once, at construction. Devices attached later never appear here, and
     * init matches the stored device against this snapshot.
     */
    private val usbDevices = MutableStateFlow(usbManager.getDevices())
    val usbDeviceItems = usbDevices.map { devices ->
        devices.map {
            TitledValue(it, it.deviceName)
        }
    }

    /**
     * Null means no device is chosen, which blocks saving while USB is selected.
     */
    private val selectedUsbDevice = MutableStateFlow<UsbDevice?>(null)

    val selectedDeviceName = selectedUsbDevice.map { it?.deviceName }
    val isUsbSelected = connectionType.map { it == GarvelinConnectionType.USB }

    /**
     * Loading is sent before validation, so a failed check is followed only by error events, with
     * no other event to end the loading state.
     */
    fun onSaveClicked(name: String, ipAddress: String) {
        eventChannel.trySend(GarvelinSettingsEvent.Loading)

        // Gathers every error before sending so that all invalid fields are flagged together. For
        // example, an empty name on USB with no device yields two events.
        val errorEvents = mutableListOf<GarvelinSettingsEvent>().apply {
            if (!PageLimits.compactLimit.isValid(name)) {
                add(GarvelinSettingsEvent.ShowFieldError(InvalidField.NAME, R.string.required_field))
            }
            // WIFI requires the IP address and USB requires a selected device, while any other
            // type checks only the name.
            when (connectionType.value) {
                GarvelinConnectionType.WIFI -> if (!PageLimits.extendedLimit.isValid(ipAddress)) {
                    add(
                        GarvelinSettingsEvent.ShowFieldError(
                            InvalidField.IP_ADDRESS,
                            R.string.required_field
                        )
                    )
                }
                GarvelinConnectionType.USB -> if (selectedUsbDevice.value == null) {
                    add(
                        GarvelinSettingsEvent.ShowFieldError(
                            InvalidField.DEVICE,
                            R.string.required_field
                        )
                    )
                }
                else -> {
                    /* No-op */
                }
            }
        }

        if (errorEvents.isNotEmpty()) {
            errorEvents.forEach { error ->
                eventChannel.trySend(error)
            }
            return
        }

        // The payment stores the IP text and the selected device whatever the connection type is.
        launchSafe(block = {
            val payment = CashlessPayment(
                id = cashlessSettings?.id ?: DeviceIdGenerator.generateUuid(),
                type = CashlessPaymentType.GARVELIN,
                terminalIpAddress = ipAddress,
                terminalName = name,
                garvelinConnectionType = connectionType.value,
                deviceName = selectedUsbDevice.value?.deviceName,
                deviceId = selectedUsbDevice.value?.deviceId,
                isActive = cashlessSettings?.isActive ?: false,
                createDate = cashlessSettings?.createDate ?: Date()
            )
            saveSettingsCashlessPaymentUseCase.execute(payment)
            eventChannel.send(GarvelinSettingsEvent.NavigateBack)
        }, onError = { error ->
            Log.logThrowableWithMessage(error, "Could not save settings")
            eventChannel.trySend(
                when (error) {
                    is SettingsError.TerminalNameAlreadyExists -> GarvelinSettingsEvent.ShowFieldError(
                        InvalidField.NAME,
                        R.string.terminal_name_already_exists
                    )
                    else -> GarvelinSettingsEvent.ShowMessage(
                        error.toErrorMessage(R.string.could_not_save_settings)
                    )
                }
            )
        })
    }

    /**
     * Ignores null picker selections, so the current type stays in place.
     */
    fun setConnectionType(type: GarvelinConnectionType?) {
        if (type == null) return
        connectionType.value = type
    }

    /**
     * A null item clears the selection.
     */
    fun setUsbDevice(device: TitledValue<UsbDevice>?) {
        selectedUsbDevice.value = device?.data
    }

    fun navigateBack() {
        eventChannel.trySend(GarvelinSettingsEvent.NavigateBack)
    }

    /**
     * Without a payment id nothing is loaded, and the form starts as a new WIFI terminal with no
     * device.
     */
    init {
        if (paymentId != null) {
            launchSafe(block = {
                val payment = getCashlessPaymentUseCase.execute(
                    GetCashlessPaymentUseCase.GetParams(paymentId)
                )

                cashlessSettings = payment
                if (payment != null) {
                    // A stored record with no connection type keeps the current value, which is
                    // WIFI by default.
                    payment.garvelinConnectionType?.let { connectionType.value = it }
                    val deviceId = payment.deviceId
                    // If the stored device is not attached, the selection becomes null, so a USB
                    // save fails validation until another device is picked.
                    selectedUsbDevice.value = usbDevices.value.firstOrNull { device ->
                        device.deviceId == deviceId
                    }
                    // Suspends while the buffer is full instead of dropping the event, unlike
                    // trySend.
                    eventChannel.send(
                        GarvelinSettingsEvent.SetSettings(payment)
                    )
                }
            }, onError = { error ->
                Log.logThrowableWithMessage(error, "Could not load settings")
                eventChannel.trySend(
                    GarvelinSettingsEvent.ShowMessage(
                        error.toErrorMessage(R.string.could_not_get_data)
                    )
                )
            })
        }
    }
}
