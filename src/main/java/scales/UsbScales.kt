package scales

import app.callbacks.AmountCallback
import app.usb.ReadyListener
import app.util.HexCodec
import com.felhr.usbserial.UsbSerialDevice
import com.felhr.usbserial.UsbSerialInterface
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kz.soldanor.trinity.devices.DeviceConnectionType

/**
 * Класс для работы с весами, подключёнными через USB.
 *
 * Этот класс расширяет функциональность базового класса [ScalesConnection]
 * и предоставляет возможность установки соединения с весами через USB,
 * чтения данных с устройства и управления соединением.
 *
 * @param deviceId Идентификатор устройства
 * @param usbSerialDevice Экземпляр [UsbSerialDevice], представляющий устройство,
 * подключенное через USB.
 */
class UsbScales(deviceId: Int, val usbSerialDevice: UsbSerialDevice) : ScalesConnection() {

    private val listener = UsbSerialInterface.UsbReadCallback { arrayOfBytes ->
        if (arrayOfBytes != null && arrayOfBytes.isNotEmpty()) {
            // Only the first half of each read is parsed. A read of 8 bytes gives 4 bytes, or 8
            // hex characters, and a one-byte read leaves nothing.
            val cropBytes = arrayOfBytes.copyOf(newSize = arrayOfBytes.size / 2)
            val data = HexCodec.toHex(cropBytes)
            if (!data.isNullOrEmpty()) {
                // Reads that arrive before startReading are dropped.
                // A read that does not parse as a weight is dropped.
                val weight = try {
                    WeightParser.parseWeight(data)
                } catch (e: NumberFormatException) {
                    return@UsbReadCallback
                }
                weightListener?.accept(weight)
            }
        }
    }

    private var readyListener: ReadyListener? = null
    private var weightListener: AmountCallback? = null

    override fun startReading(weightListener: AmountCallback) {
        this.weightListener = weightListener
    }

    override fun connect() {
        // open runs off the main thread. If it fails, no listener is notified and the connected
        // state is unchanged.
        GlobalScope.launch {
            if (usbSerialDevice.open()) {
                val baudRate = 9600
                val dataBits = 8
                val stopBits = 1
                val parity = 0
                val flowControl = 0

                // The port parameters are set before read registers the callback.
                usbSerialDevice.setBaudRate(baudRate)
                usbSerialDevice.setDataBits(dataBits)
                usbSerialDevice.setStopBits(stopBits)
                usbSerialDevice.setParity(parity)
                usbSerialDevice.setFlowControl(flowControl)
                usbSerialDevice.read(listener)
                readyListener?.onReady()
            }
        }
    }

    override fun disconnect() {
        usbSerialDevice.close()
        // onClosed is reported even if the device was never opened.
        readyListener?.onClosed()
    }

    override fun getConnectionType(): DeviceConnectionType = DeviceConnectionType.USB

    override fun setListener(listener: ReadyListener) {
        readyListener = listener
    }
}
