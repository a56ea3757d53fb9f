// Stand-in for the USB serial driver library's CDC ACM transport (the library's drivers are not on
// Maven Central; only UsbTransport and BulkChannel are in the tree). It claims the first interface
// that has a bulk IN and a bulk OUT endpoint and moves data through them; line settings go out as
// the standard CDC SET_LINE_CODING request. The other transports of this folder build on it.
package usb.transport;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

public class CdcAcmTransport extends UsbTransport {
    private static final int SET_LINE_CODING = 0x20;
    private static final int REQUEST_TYPE_CLASS_INTERFACE_OUT = 0x21;

    private UsbInterface dataInterface;
    private int baudRate = 9600;
    private int dataBits = 8;
    private int stopBits = 1;
    private int parity = 0;

    public CdcAcmTransport(UsbDevice device, UsbDeviceConnection connection, int iface) {
        super(device, connection);
        if (connection == null) return;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (iface >= 0 && i != iface) continue;
            UsbInterface candidate = device.getInterface(i);
            UsbEndpoint in = null;
            UsbEndpoint out = null;
            for (int e = 0; e < candidate.getEndpointCount(); e++) {
                UsbEndpoint endpoint = candidate.getEndpoint(e);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) in = endpoint;
                else out = endpoint;
            }
            if (in != null && out != null && connection.claimInterface(candidate, true)) {
                dataInterface = candidate;
                setEndpoints(in, out);
                disconnected = false;
                return;
            }
        }
    }

    @Override
    public void close() {
        if (dataInterface != null) {
            connection.releaseInterface(dataInterface);
            dataInterface = null;
        }
        connection.close();
        disconnected = true;
    }

    @Override
    public boolean isOpen() {
        return !disconnected;
    }

    @Override
    public boolean isConnected() {
        return !disconnected;
    }

    // Ends the session: the interface is released and the connection closed.
    @Override
    public void reset() {
        close();
    }

    @Override
    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
        sendLineCoding();
    }

    @Override
    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
        sendLineCoding();
    }

    @Override
    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
        sendLineCoding();
    }

    @Override
    public void setParity(int parity) {
        this.parity = parity;
        sendLineCoding();
    }

    @Override
    public void setFlowControl(int flowControl) {
        // CDC ACM has no flow control request.
    }

    // CDC line coding: baud rate (4 bytes, little endian), stop bits (0 = 1, 1 = 1.5, 2 = 2),
    // parity, data bits.
    private void sendLineCoding() {
        if (disconnected) return;
        byte stopBitsCode = (byte) (stopBits == 2 ? 2 : 0);
        byte[] lineCoding = {
                (byte) (baudRate & 0xff), (byte) ((baudRate >> 8) & 0xff),
                (byte) ((baudRate >> 16) & 0xff), (byte) ((baudRate >> 24) & 0xff),
                stopBitsCode, (byte) parity, (byte) dataBits
        };
        connection.controlTransfer(REQUEST_TYPE_CLASS_INTERFACE_OUT, SET_LINE_CODING, 0, 0,
                lineCoding, lineCoding.length, 2000);
    }
}
