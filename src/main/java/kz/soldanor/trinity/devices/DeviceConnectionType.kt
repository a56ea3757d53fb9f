/*
 * Link kinds passed to the scale service's connect call.
 */
package kz.soldanor.trinity.devices

import androidx.annotation.Keep

@Keep
enum class DeviceConnectionType {
    USB,
    BLUETOOTH
}
