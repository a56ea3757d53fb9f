package scales

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.AmountCallback
import app.usb.ReadyListener
import app.util.AppPreferences
import kz.soldanor.trinity.devices.DeviceConnectionType
import kz.soldanor.trinity.devices.DeviceConnectionType.BLUETOOTH
import kz.soldanor.trinity.devices.DeviceConnectionType.USB
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal

/**
 * Управление связью с весами.
 * Ключевые функции:
 * - Инициация/прерывание соединения с весами.
 * - Обработка событий от весов.
 * - Хранение и предоставление актуального веса.
 *
 * Взаимодействует с [UsbScales], учитывает [DeviceConnectionType].
 */
class ScalesManager(
    private val preferences: AppPreferences
) : ScalesService, KoinComponent {

    /**
     * The device id stored by setDeviceId in preferences.syncInterval is read back by the finder.
     */
    private val usbScalesFinder: UsbScalesFinder by inject()

    private var scales: ScalesConnection? = null

    private val _connected = MutableLiveData(false)
    override fun isConnected(): LiveData<Boolean> {
        return _connected
    }

    private val deviceListener = object : ReadyListener {
        override fun onReady() {
            // postValue is used because UsbScales reports readiness from a GlobalScope coroutine,
            // off the main thread.
            _connected.postValue(true)
        }

        override fun onClosed() {
            _connected.postValue(false)
        }
    }

    private val mutableWeight = MutableLiveData<BigDecimal>()
    override val weight: LiveData<BigDecimal> = mutableWeight

    /**
     * Начинает процесс чтения данных с весов.
     *
     * При вызове этого метода устанавливается подписка на обновления веса через
     * колбэк `AmountCallback`. Полученный вес автоматически обновляет
     * внутреннюю `MutableLiveData` для дальнейшего отображения в UI.
     *
     * Метод полагается на соединение с весами,
     * которое должно быть установлено перед его использованием.
     */
    override fun startReading() {
        // This does nothing while scales is null. A new connection starts without a weight
        // callback until this is called again.
        scales?.startReading(object : AmountCallback {
            override fun accept(weight: BigDecimal) {
                mutableWeight.postValue(weight)
            }
        })
    }

    override fun getScalesInfo(): ScalesInfo? {
        // Info comes from the stored device id, not from the open instance.
        if (scales?.getConnectionType() == USB) {
            return usbScalesFinder.getScalesInfo()
        }

        return null
    }

    override fun setDeviceId(deviceId: Int) {
        preferences.setSyncInterval(deviceId)

        connectUsb()
    }

    override fun connect(connectionType: DeviceConnectionType) {
        // The old connection is closed and reports onClosed before it is replaced.
        scales?.disconnect()

        scales = when (connectionType) {
            USB -> {
                // This is false while the system permission request is pending, so scales stays
                // null and connect must be called again after the grant.
                if (usbScalesFinder.requestPermission()) {
                    usbScalesFinder.createScales()
                } else {
                    null
                }
            }
            // No Bluetooth connection is made; scales becomes null.
            BLUETOOTH -> null
        }

        // The listener is set before connect because the USB open finishes asynchronously and
        // could report readiness first.
        scales?.setListener(deviceListener)

        scales?.connect()
    }

    override fun connectUsb() {
        connect(connectionType = USB)
    }
}
