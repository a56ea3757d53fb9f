// Stand-in for the PAX terminal communication SDK (com.pax.gl.commhelper.ICommUsbHost): the USB
// host channel PaxUsbAdapter.java creates.
package com.pax.gl.commhelper;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

/** A channel over USB host to the terminal attached as the given device. */
public interface ICommUsbHost extends IComm {

    /** The device to talk to; a null usbInterface means the device's interface at interfaceIndex. */
    void setUsbDevice(UsbDevice device, UsbInterface usbInterface, int interfaceIndex);
}
