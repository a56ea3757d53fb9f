/*
 * Talks to a USB CDC serial device through Android's raw USB host API. The constructor asks for
 * USB permission. open then finds a CDC data interface with one bulk OUT and one bulk IN endpoint
 * and claims it. read and write move data with bulkTransfer, one packet per read and packet-sized
 * chunks per write. close only logs, and destroy closes the connection and clears every handle.
 */
package ru.galtatra.communication.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import app.logging.DebugLogger;

public class UsbCdcAdapter extends BaseUsbAdapter {

	public UsbCdcAdapter(String logTag, Context context, UsbDevice usbDevice) {
		super(logTag);
		this.commType = CommType.USBTYPE;

		this.usbDevice = usbDevice;
		usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);

		PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(
				"com.android.example.USB_PERMISSION"), 0);
		// Permission is requested up front so that a later open can find it granted. open fails
		// quietly, returning false, until the user accepts.
		usbManager.requestPermission(this.usbDevice, pi);
		DebugLogger.logDebug(logTag + "Create");
	}

	@Override
	public boolean open ()
	{
		DebugLogger.logDebug(logTag + "open");
		CommError status;

		status = CommError.ERR_OPEN;
		boolean hasPermission = usbManager.hasPermission(usbDevice);
		DebugLogger.logDebug("hasPermission = " + hasPermission);
		if (!initialized){
			status = CommError.NO_INIT;
		}
		else if(hasPermission && !open)
		{
			connection = usbManager.openDevice(usbDevice);
			if (connection != null){
				for (int usbIf = 0; usbIf < usbDevice.getInterfaceCount(); usbIf++) {
					UsbInterface intf = usbDevice.getInterface(usbIf);
					// Only CDC data interfaces with subclass 0 and protocol 0 are searched. The
					// first bulk OUT endpoint becomes the write endpoint and the first bulk IN
					// becomes the read endpoint. Both stay set across interfaces, and usbInterface
					// is the first interface that had any bulk endpoint.
					if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA
							&& intf.getInterfaceSubclass() == 0x0
							&& intf.getInterfaceProtocol() == 0x0) {

						for (int i = 0; i < intf.getEndpointCount(); i++) {
							UsbEndpoint ep = intf.getEndpoint(i);
							if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
								if (writeEndpoint == null && ep.getDirection() == UsbConstants.USB_DIR_OUT){
									writeEndpoint = ep;
								}
								else if(readEndpoint == null && ep.getDirection() == UsbConstants.USB_DIR_IN){
									readEndpoint = ep;
								}
								if (usbInterface == null) {
									usbInterface = intf;
								}
							}
						}
						if (writeEndpoint != null && readEndpoint != null){
							break;
						}
					}
				}
				if (writeEndpoint != null && readEndpoint != null) {
					// force is true so that a kernel driver bound to the interface is detached. On
					// failure everything is released and cleared, so a later open starts a fresh
					// search.
					if( connection.claimInterface(usbInterface, true))
					{
						status = CommError.OK;
						open = true;
					}
					else {
						connection.releaseInterface(usbInterface);
						connection.close();
						connection  = null;
						readEndpoint = null;
						writeEndpoint = null;
						usbInterface = null;
					}
				}
				else {
					// No usable endpoint pair was found, so the handle is closed and the fields
					// are reset for a later retry.
					connection.close();
					connection  = null;
					readEndpoint = null;
					writeEndpoint = null;
					usbInterface = null;
				}
			}else {
				DebugLogger.logDebug("mUsbManager.openDevice(mUsbDevice) is null");
			}
		}
		else if(open) {
			DebugLogger.logDebug(logTag + "already open");
			status = CommError.OK;
		}
		if (status != CommError.OK)
		{
			DebugLogger.logDebug(logTag + "open error");
		}
		return open;
	}

	@Override
	public boolean close ()
	{
		DebugLogger.logDebug(logTag + "close");
		return true;
	}

	@Override
	public void destroy ()
	{
		if (connection != null) {
			connection.close();
			connection = null;
		}
		usbInterface = null;
		writeEndpoint = null;
		readEndpoint = null;
		usbManager = null;
		open = false;
	}

	@Override
	public int read (byte [] buf)
	{
		int readBytes = 0;
		if (buf != null && buf.length > 0) {
			try {
				// At most one packet is read per call, with a 100 ms timeout. With a 1024-byte
				// buffer and a 64-byte max packet, each call returns up to 64 bytes. A negative
				// count means failure or timeout.
				int maxReadPacketSize = Math.min(buf.length, readEndpoint.getMaxPacketSize());
				readBytes = connection.bulkTransfer(readEndpoint, buf, maxReadPacketSize, 100);
			}
			catch(Exception ex) {
				error = CommError.ERR_READ;
				readBytes = -1;
			}
		}
		return readBytes;
	}

	@Override
	public int write (byte [] buf)
	{
		int writeBytes = 0;
		int transBytes = 0;
		if (buf != null && buf.length > 0) {
			try{
				// The buffer is sent in chunks of the max packet size, with 50 ms per chunk. With
				// 150 bytes and 64-byte packets the chunks are 64, 64 and 22, and the method
				// returns 150.
				int maxTranferLen = writeEndpoint.getMaxPacketSize();
				int i;
				for(i = 0; i < buf.length;){
					int len = Math.min(buf.length - i, maxTranferLen);
					byte[] dst = new byte[len];
					System.arraycopy(buf, i, dst, 0, len);
					transBytes = connection.bulkTransfer(writeEndpoint, dst, dst.length, 50);
					// A transfer that reports 0 bytes is counted as the full chunk, so the loop
					// still moves forward.
					writeBytes = transBytes != 0 ? transBytes : len;
					if (writeBytes < 0 ) {
						error = CommError.ERR_WRITE;
						return (i == 0) ? writeBytes : i; // error code, or the number of bytes sent before the error
					}
					i += writeBytes;
				}
				writeBytes = i;
			}
			catch (Exception ex) {
				error = CommError.ERR_WRITE;
				writeBytes = -1;
			}
		}
		return writeBytes;
	}
}
