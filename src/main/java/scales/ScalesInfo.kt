/*
 * Describes one detected scales device for display and selection.
 */
package scales

import kz.soldanor.trinity.devices.DeviceConnectionType

data class ScalesInfo(val deviceId: Int, val connectionType: DeviceConnectionType, val deviceName: String)
