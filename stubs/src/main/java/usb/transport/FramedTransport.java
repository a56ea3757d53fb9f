// Stand-in for the USB serial driver library's framed transport (not on Maven Central): data moves
// like CdcAcmTransport; each packet carries one framing byte at each end, which unframe removes.
package usb.transport;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.util.Arrays;

public class FramedTransport extends CdcAcmTransport {

    /** Receives every packet as read, frame bytes included. */
    public interface RawDataHandler {
        void handle(byte[] packet);
    }

    public RawDataHandler rawDataHandler = packet -> { };

    public FramedTransport(UsbDevice device, UsbDeviceConnection connection, int iface) {
        super(device, connection, iface);
    }

    public static byte[] unframe(byte[] packet) {
        return Arrays.copyOfRange(packet, 1, packet.length - 1);
    }
}
