/*
 * Defines the lifecycle of a scales link: set a ReadyListener, connect, read weight, disconnect,
 * and report the link type.
 */
package scales

import app.callbacks.WeightReader
import app.usb.ReadyListener
import kz.soldanor.trinity.devices.DeviceConnectionType

/**
 * Абстракция связи с весами
 */
abstract class ScalesConnection : WeightReader {

    abstract fun connect()

    abstract fun disconnect()

    abstract fun getConnectionType(): DeviceConnectionType?

    abstract fun setListener(listener: ReadyListener)

}
