/*
 * Holds the state and lifecycle shared by the USB CommAdapter implementations. initialize must be
 * called before open: subclasses check the initialized flag and refuse to open without it.
 * Subclasses set commType and the USB handles, and they use open, error and the endpoint fields in
 * their own open, read, write and destroy methods.
 */
package ru.galtatra.communication.android;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import app.logging.DebugLogger;
import app.pos.exchange.PosExchangeTask;
import app.pos.exchange.TransferConfig;
import comm.CommAdapter;

public abstract class BaseUsbAdapter implements CommAdapter {

	protected final String logTag;

	/**
	 * Stays NO_INIT until initialize succeeds. Subclasses overwrite it with ERR_READ or ERR_WRITE
	 * on failures, and nothing shown resets it to OK afterwards.
	 */
	protected CommError error = CommError.NO_INIT;
	protected CommType commType;

	protected String description = "";
	protected boolean initialized = false;
	protected boolean open = false;
	/**
	 * Only stored here. The open, read and write methods below do not consult it.
	 */
	protected boolean enabled = true;

	protected UsbManager     usbManager     = null;
	protected UsbDevice      usbDevice      = null;
	protected UsbEndpoint    writeEndpoint  = null;
	protected UsbEndpoint    readEndpoint   = null;
	protected UsbDeviceConnection connection = null;
	protected UsbInterface usbInterface = null;

	/**
	 * These defaults of 30 are replaced from TransferConfig on the first initialize.
	 */
	protected int connectTimeout = 30;
	protected int receiveTimeout = 30;

	public BaseUsbAdapter(String logTag) {
		this.logTag = logTag;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public CommType getType ()
	{
		return commType;
	}

	@Override
	public boolean initialize ()
	{
		DebugLogger.logDebug(logTag + "init");

		// Idempotent: the settings are read only on the first call, so later changes to
		// TransferConfig are not picked up. The method always returns true.
		if (!initialized){
			connectTimeout = TransferConfig.getSetting(PosExchangeTask.ConnectionSetting.CONNECT_TIMEOUT);
			receiveTimeout = TransferConfig.getSetting(PosExchangeTask.ConnectionSetting.RECEIVE_TIMEOUT);
			initialized = true;
			error = CommError.OK;
		}
		return initialized;
	}

	@Override
	public CommError getError() {
		return error;
	}

	@Override
	public boolean isOpen() {
		return open;
	}
}
