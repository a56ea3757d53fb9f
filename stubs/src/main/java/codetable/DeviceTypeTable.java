// Stand-in for the USB serial driver library's framed device table (not on Maven Central): it
// lists no device.
package codetable;

import android.hardware.usb.UsbDevice;

public final class DeviceTypeTable {
    private DeviceTypeTable() {
    }

    public static boolean contains(UsbDevice device) {
        return false;
    }
}
