/*
 * Holds a device label formed as manufacturer, a space, then model.
 */
package app.util

import android.os.Build

object DeviceInfo {
    val deviceName: String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
