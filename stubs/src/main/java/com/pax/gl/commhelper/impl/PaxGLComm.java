// Stand-in for the PAX terminal communication SDK's factory (com.pax.gl.commhelper.impl.PaxGLComm).
// The vendor SDK is not available here: its USB host channel reports that no PAX terminal is
// present, so connecting fails with CommException as on a machine without the terminal.
package com.pax.gl.commhelper.impl;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import com.pax.gl.commhelper.ICommUsbHost;
import com.pax.gl.commhelper.exception.CommException;

/** Creates terminal channels. */
public class PaxGLComm {

    private PaxGLComm() {
    }

    public static PaxGLComm getInstance(Context context) {
        return new PaxGLComm();
    }

    public ICommUsbHost createUsbHost() {
        return new NoTerminalUsbHost();
    }

    /** A USB channel with no PAX terminal behind it. */
    private static final class NoTerminalUsbHost implements ICommUsbHost {
        private UsbDevice device;
        private int recvTimeoutMs;
        private int sendTimeoutMs;

        @Override
        public void setUsbDevice(UsbDevice device, UsbInterface usbInterface, int interfaceIndex) {
            this.device = device;
        }

        @Override
        public void setRecvTimeout(int timeoutMs) {
            recvTimeoutMs = timeoutMs;
        }

        @Override
        public void setSendTimeout(int timeoutMs) {
            sendTimeoutMs = timeoutMs;
        }

        @Override
        public void connect() throws CommException {
            throw new CommException("No PAX terminal present"
                    + (device != null ? " at " + device.getDeviceName() : ""));
        }

        @Override
        public void disconnect() {
            // never connected
        }

        @Override
        public byte[] recv(int maxLength) throws CommException {
            throw new CommException("Not connected");
        }

        @Override
        public void send(byte[] data) throws CommException {
            throw new CommException("Not connected");
        }
    }
}
