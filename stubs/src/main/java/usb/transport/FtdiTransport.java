// Stand-in for the USB serial driver library's FTDI transport (not on Maven Central): it moves
// data like CdcAcmTransport; vendor-specific line setting requests are not sent.
package usb.transport;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

public class FtdiTransport extends CdcAcmTransport {
    public FtdiTransport(UsbDevice device, UsbDeviceConnection connection, int iface) {
        super(device, connection, iface);
    }
}
