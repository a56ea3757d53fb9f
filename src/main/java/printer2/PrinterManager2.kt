/*
 * Keeps a list of USB and paired Bluetooth printers, publishes copies of it through a StateFlow,
 * and hands out one cached printer controller for the selected printer. Two coroutines copy saved
 * settings into the fields that pick the selected device. A third coroutine reacts to each
 * published list by dropping the open connection and, when no receipt printer is stored, saving
 * the first listed one. Callers refresh with refreshDevices or loadDevices, then openConnection or
 * isConnected look up the selected entry and reuse or rebuild the controller.
 */
package printer2

import android.content.Context
import android.hardware.usb.UsbDevice
import app.common.PrinterSettings
import bluetooth.BluetoothPrinterFinder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kz.soldanor.trinity.entity.ConnectionType
import printer3.PrinterInfo
import printer4.PrinterController
import usb.UsbDeviceMapper
import usbprinter.UsbPrinterFinder

/**
 * PrinterManager2 управляет подключением к принтеру.
 */
class PrinterManager2(
    private val context: Context,
    private val printerContract: PrinterSettingsRepository,
    private val posPrinterManager: PrinterManager,
) :
    CoroutineScope {

    /**
     * SupervisorJob keeps a failure in one collector from cancelling the others launched in init,
     * and the Default dispatcher runs them off the main thread.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + SupervisorJob()

    /**
     * Its printerId picks the device for openConnection through findSelectedUsbDevice, whatever
     * that device's connection type is.
     */
    private var usbDeviceInfo: PrinterSettings? = null
    /**
     * Read only by findSelectedBluetoothDevice.
     */
    private var bluetoothDeviceInfo: PrinterSettings? = null

    private var activeConnection: PrinterController? = null

    /**
     * Changed in place by loadDevices; collectors only ever see copies made by publishDevices.
     */
    private val devices = ArrayList<PrinterInfo>()
    private val devicesState = MutableStateFlow<List<PrinterInfo>>(emptyList())
    public val devicesFlow = devicesState.asStateFlow()

    private val usbConnector = UsbPrinterFinder(context)
    private val bluetoothConnector = BluetoothPrinterFinder()


    init {
        launch {
            printerContract.observeSettingsChanges().collectLatest {
                usbDeviceInfo = it
            }
        }
        launch {
            printerContract.observeSettings().collectLatest {
                bluetoothDeviceInfo = it
            }
        }
        // A StateFlow replays its current value, so this also runs once for the initial empty
        // list, where it only closes the connection. Every new list drops the cached controller.
        launch { devicesFlow.collectLatest {
                closeConnection()
                selectReceiptPrinterIfNeed()
            }
        }
    }

    @Synchronized
    private fun closeConnection() {
        activeConnection?.connectionManager?.disconnect()
        activeConnection = null
    }

    private fun publishDevices() {
        // Публикуем копию, иначе StateFlow не увидит изменений того же списка
        devicesState.value = devices.toList()
    }

    /**
     * Если принтер чеков не выбран, сохраняем в настройках первый найденный.
     */
    private suspend fun selectReceiptPrinterIfNeed() {
        val settings = printerContract.loadSettings()
        if (settings.printerId.isNullOrEmpty()) {
            // With an empty list nothing is saved, so the choice waits for the next non-empty
            // list.
            val first = devicesState.value.firstOrNull() ?: return
            printerContract.saveSettings(
                settings.copy(
                    printerId = first.printerId,
                    connectionType = first.connectionType
                )
            )
        }
    }

    fun findSelectedBluetoothDevice(): PrinterInfo? {
        return devices.firstOrNull { d ->
            d.printerId == bluetoothDeviceInfo?.printerId
        }
    }

    @Synchronized
    fun openConnection() : PrinterController? {
        val device = findSelectedUsbDevice() ?:
                    return null
        var connection = activeConnection
        // USB-подключение всегда создаётся заново
        if (connection != null && connection.printerId != device.printerId
            || device.connectionType == ConnectionType.USB) {
            connection = null
        }
        if (connection == null) {
            connection = when (device.connectionType) {
                ConnectionType.BLUETOOTH -> bluetoothConnector.createPrinter(device)
                ConnectionType.USB -> usbConnector.findPrinter(device.printerId)
            }
            // Disconnects the old controller before storing the new one; this nested @Synchronized
            // call reenters the monitor already held.
            closeConnection()
            activeConnection = connection
        }
        return connection


    }




    fun findSelectedUsbDevice(): PrinterInfo? {
        return devices.firstOrNull { d ->
            d.printerId == usbDeviceInfo?.printerId
        }
    }

    fun isConnected(): Boolean {
        val controller = openConnection()
        if (controller == null) {
            return false
        }
        val manager = controller.connectionManager
        // For Bluetooth the result of connect() is returned; for USB, having a controller counts
        // as connected.
        return when (manager.connectionType) {
            ConnectionType.BLUETOOTH -> manager.connect()
            ConnectionType.USB -> true
        }

    }


    fun refreshDevices() {
        // Passing false defers publishing, so collectors get one combined list instead of a
        // USB-only list in between.
        loadDevices(ConnectionType.USB, false)
        loadDevices(ConnectionType.BLUETOOTH, false)
        publishDevices()
    }

    fun loadDevices(connectionType: ConnectionType, publishListed: Boolean = true) {
        // Only entries of this connection type are replaced; the other type's entries stay.
        devices.removeAll { it.connectionType == connectionType }
        val selection = when (connectionType) {
            ConnectionType.USB -> usbConnector.getPrinters()
            ConnectionType.BLUETOOTH -> bluetoothConnector.getPairedPrinters(context)
        }
        devices += selection
        if (publishListed) {
            publishDevices()
        }
    }

    fun onUsbDeviceDetached(targetDevice: UsbDevice) {
        val targetId = UsbDeviceMapper.toDeviceInfo(targetDevice).printerId
        val msgPrinterId = activeConnection?.printerId
        // Only a controller bound to the detached device reprints its pending job; reprintLast
        // runs in every case.
        if (msgPrinterId == targetId) {
            activeConnection?.reprintPending()
        }
        posPrinterManager.reprintLast()
    }
}
