// Stand-in for the USB serial driver library's Prolific PL2303 transport (not on Maven Central): it moves
// data like CdcAcmTransport; vendor-specific line setting requests are not sent.
package usb.transport;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

public class Pl2303Transport extends CdcAcmTransport {
    public Pl2303Transport(UsbDevice device, UsbDeviceConnection connection, int iface) {
        super(device, connection, iface);
    }
}
