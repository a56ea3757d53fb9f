// Stand-in for the serial-port interface of felHR85's UsbSerial library (com.felhr.usbserial):
// only the members the app calls (scales/UsbScales.kt).
package com.felhr.usbserial;

/** A serial port over USB: open it, set the line, then receive data through a callback. */
public interface UsbSerialInterface {

    /** Claims the device's serial interface; false when the device cannot be used. */
    boolean open();

    void close();

    void setBaudRate(int baudRate);

    void setDataBits(int dataBits);

    /** Number of stop bits: 1 or 2; any other value asks for 1.5. */
    void setStopBits(int stopBits);

    /** 0 none, 1 odd, 2 even, 3 mark, 4 space (the USB CDC line-coding values). */
    void setParity(int parity);

    /** 0 no flow control; any other value raises DTR and RTS. */
    void setFlowControl(int flowControl);

    /** Starts delivering received bytes to the callback, on a reader thread. */
    int read(UsbReadCallback callback);

    /** Receives each chunk of bytes read from the device. */
    interface UsbReadCallback {
        void onReceivedData(byte[] data);
    }
}
