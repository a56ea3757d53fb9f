/*
 * Exposes the scales link to the UI as observable weight and connection state, plus commands to
 * connect and choose a device.
 */
package scales

import androidx.lifecycle.LiveData
import kz.soldanor.trinity.devices.DeviceConnectionType
import java.math.BigDecimal

interface ScalesService {
    val weight: LiveData<BigDecimal>
    fun startReading()

    fun getScalesInfo(): ScalesInfo?

    fun setDeviceId(deviceId: Int)

    fun connect(connectionType: DeviceConnectionType)

    fun isConnected(): LiveData<Boolean>

    fun connectUsb()
}
