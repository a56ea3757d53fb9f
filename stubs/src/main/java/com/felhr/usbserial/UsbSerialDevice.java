// Stand-in for felHR85's UsbSerial library (com.felhr.usbserial.UsbSerialDevice), written from the
// app's callers (scales/UsbScales.kt, scales/UsbScalesFinder.kt). One generic driver instead of the
// library's per-chip drivers: a USB CDC-ACM style device read through its bulk IN endpoint with the
// Android USB host API. On a machine with no such USB device, open() fails.
package com.felhr.usbserial;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.util.Arrays;

/** A USB serial port on one interface of a device that has a bulk IN endpoint. */
public class UsbSerialDevice implements UsbSerialInterface {

    private static final int SET_LINE_CODING = 0x20;
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    private static final int CLASS_REQUEST_TO_INTERFACE = 0x21;
    private static final int TIMEOUT_MS = 500;

    private final UsbDevice device;
    private final UsbDeviceConnection connection;

    private UsbInterface dataInterface;
    private UsbInterface controlInterface;
    private UsbEndpoint inEndpoint;
    private volatile Thread reader;

    private int baudRate = 9600;
    private int dataBits = 8;
    private int stopBits = 1;
    private int parity = 0;

    private UsbSerialDevice(UsbDevice device, UsbDeviceConnection connection) {
        this.device = device;
        this.connection = connection;
    }

    /** A port for the device, or null when it has no interface with a bulk IN endpoint. */
    public static UsbSerialDevice createUsbSerialDevice(UsbDevice device, UsbDeviceConnection connection) {
        if (device == null || connection == null || !isSupported(device)) return null;
        return new UsbSerialDevice(device, connection);
    }

    /** True when some interface of the device has a bulk IN endpoint to read from. */
    public static boolean isSupported(UsbDevice device) {
        return findBulkIn(device) != null;
    }

    private static UsbInterface findBulkIn(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (bulkInOf(usbInterface) != null) return usbInterface;
        }
        return null;
    }

    private static UsbEndpoint bulkInOf(UsbInterface usbInterface) {
        for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(e);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                    && endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                return endpoint;
            }
        }
        return null;
    }

    @Override
    public boolean open() {
        try {
            UsbInterface found = findBulkIn(device);
            if (found == null || !connection.claimInterface(found, true)) return false;
            dataInterface = found;
            inEndpoint = bulkInOf(found);
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) {
                    controlInterface = usbInterface;
                    break;
                }
            }
            sendLineCoding();
            return true;
        } catch (RuntimeException e) {
            // no such device, or the host API is not available on this machine
            return false;
        }
    }

    @Override
    public void close() {
        Thread running = reader;
        reader = null;
        if (running != null) running.interrupt();
        try {
            if (dataInterface != null) connection.releaseInterface(dataInterface);
            connection.close();
        } catch (RuntimeException ignored) {
            // already gone
        }
        dataInterface = null;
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
        if (controlInterface == null) return;
        int dtrAndRts = flowControl == 0 ? 0 : 0x03;
        connection.controlTransfer(CLASS_REQUEST_TO_INTERFACE, SET_CONTROL_LINE_STATE, dtrAndRts,
                controlInterface.getId(), null, 0, TIMEOUT_MS);
    }

    /** Starts the reader thread; returns 0, or -1 when the port is not open. */
    @Override
    public int read(UsbReadCallback callback) {
        if (inEndpoint == null) return -1;
        UsbEndpoint endpoint = inEndpoint;
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[Math.max(endpoint.getMaxPacketSize(), 64)];
            while (reader == Thread.currentThread()) {
                int read = connection.bulkTransfer(endpoint, buffer, buffer.length, TIMEOUT_MS);
                if (read > 0) callback.onReceivedData(Arrays.copyOf(buffer, read));
            }
        }, "usb-serial-reader");
        thread.setDaemon(true);
        reader = thread;
        thread.start();
        return 0;
    }

    /** CDC SET_LINE_CODING: baud rate (little endian), stop bits, parity, data bits. */
    private void sendLineCoding() {
        if (controlInterface == null) return;
        int stopBitsCode = stopBits == 1 ? 0 : stopBits == 2 ? 2 : 1;
        byte[] coding = {
                (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                (byte) stopBitsCode, (byte) parity, (byte) dataBits
        };
        connection.controlTransfer(CLASS_REQUEST_TO_INTERFACE, SET_LINE_CODING, 0,
                controlInterface.getId(), coding, coding.length, TIMEOUT_MS);
    }
}
