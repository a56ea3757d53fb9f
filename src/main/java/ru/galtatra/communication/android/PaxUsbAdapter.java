/*
 * Adapts a PAX terminal attached over USB to CommAdapter by delegating to the PAX library's USB
 * host channel. The constructor binds the library channel to the device. open connects it once the
 * adapter is initialized and USB permission is held, and read and write pass byte arrays through
 * recv and send. close only logs. The channel is released in destroy, and after destroy the
 * adapter cannot be reopened.
 */
package ru.galtatra.communication.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.logging.DebugLogger;
import com.pax.gl.commhelper.IComm;
import com.pax.gl.commhelper.ICommUsbHost;
import com.pax.gl.commhelper.exception.CommException;
import com.pax.gl.commhelper.impl.PaxGLComm;

public class PaxUsbAdapter extends BaseUsbAdapter {
	private IComm comm = null;

	public PaxUsbAdapter(Context context, UsbDevice usbDevice) {
		super("USB Pax ");
		this.commType = CommType.USBTYPE;

		this.usbDevice = usbDevice;
		usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);

		PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(
				"com.android.example.USB_PERMISSION"), 0);


		// The PAX library channel is bound to the device here, but it does not connect until open.
		ICommUsbHost usbHost = PaxGLComm.getInstance(context).createUsbHost();
		usbHost.setUsbDevice(usbDevice, null, 0);
		comm = usbHost;
		DebugLogger.logDebug(logTag + "Create USB " + usbHost);
	}

	@Override
	public boolean open ()
	{
		CommError status;

		DebugLogger.logDebug(logTag + "open");
		status = CommError.ERR_OPEN;

		// The order of checks matters: an uninitialized adapter never connects, and a second open
		// returns true without reconnecting. Without USB permission nothing is attempted. The
		// method returns the open flag, and status only decides whether the error is logged.
		if (!initialized){
			status = CommError.NO_INIT;
		}
		else if(open) {
			DebugLogger.logDebug(logTag + "already open");
			status = CommError.OK;
		}
		else if(usbManager.hasPermission(usbDevice) && !open)
		{
			try {
				comm.setRecvTimeout(100);
				comm.setSendTimeout(100);
				comm.connect();
				open = true;
				status = CommError.OK;
			}
			catch (CommException ex) {
				DebugLogger.logError(ex.getMessage());
			}
		}
		if (status != CommError.OK)
		{
			DebugLogger.logDebug(logTag + "open error");
		}
		return open;
	}

	/**
	 * This does not disconnect, so the connection stays up until destroy.
	 */
	@Override
	public boolean close ()
	{
		DebugLogger.logDebug(logTag + "close");
		return true;
	}

	@Override
	public void destroy ()
	{
		DebugLogger.logDebug(logTag + "destroy");
		// comm is cleared in finally even when disconnect throws. From then on read and write hit
		// their catch blocks and return -1, and open throws because usbManager is null.
		if (comm != null) {
			try {
				comm.disconnect();
				DebugLogger.logDebug(logTag + "disconnected");
			}
			catch(CommException ex) {
				DebugLogger.logDebug(logTag + "disconnect: " + ex.getMessage());

			}
			finally {
				comm = null;
			}
		}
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
				// recv may return fewer bytes than requested. Those bytes are copied to the front
				// of buf and their count is returned, and an empty result gives 0. Any exception
				// sets ERR_READ and returns -1.
				byte[] readBuffer = comm.recv(buf.length);
				if (readBuffer != null && readBuffer.length > 0) {
					System.arraycopy(readBuffer, 0, buf, 0, readBuffer.length);
					readBytes = readBuffer.length;
				}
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
		if (buf != null && buf.length > 0) {
			try{
				// Reports the whole buffer length as written once send returns without throwing.
				comm.send(buf);
				writeBytes = buf.length;
			}
			catch (Exception ex) {
				error = CommError.ERR_WRITE;
				writeBytes = -1;
			}
		}
		return writeBytes;
	}
}
