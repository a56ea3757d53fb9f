/*
 * Picks a CommAdapter implementation for a USB payment terminal from its vendor and product IDs.
 * With no device given, it scans every attached device through UsbManager and takes the first that
 * matches a known Verifone or PAX ID. If nothing matches, it falls back to a generic CDC adapter
 * on the first listed device. With a device given, it classifies only that device and always
 * returns an adapter. PAX devices go to PaxUsbAdapter or UsbCdcAdapter depending on the product
 * ID.
 */
package ru.galtatra.communication.android;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import app.logging.DebugLogger;
import comm.CommAdapter;

public class AdapterFactory {
	private static String tag = "USBFactory ";

	public static CommAdapter createAdapter (Context ctx, UsbDevice usbDevice){
		CommAdapter adapter = null;
		// Scan mode. The result is null only when no USB device is attached at all, since the
		// fallback below covers every other case.
		if (usbDevice == null) {
			UsbManager usbManager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
			DebugLogger.logDebug("count USB device = " + usbManager.getDeviceList().size());

			for (final UsbDevice device : usbManager.getDeviceList().values()) {
				UsbDeviceConnection usbDeviceConnection;

				DebugLogger.logError(device.toString());
				DebugLogger.logError("vid = " + device.getVendorId() + "; pid = " + device.getProductId());

				// Verifone vendor 4554 with a listed product ID. The device is opened and closed
				// again at once as a probe, because openDevice returns null when the device cannot
				// be opened, for example without permission. Such a device is skipped and the scan
				// goes on.
				if (4554 == device.getVendorId() && VerifoneProductId.contains(device.getProductId())) {
					usbDeviceConnection = usbManager.openDevice(device);
					if (usbDeviceConnection == null) {
						DebugLogger.logDebug("usbDeviceConnection = null");
						continue;
					}
					usbDeviceConnection.close();

					adapter = new UsbCdcAdapter("USB Verifone ", ctx, device);
					DebugLogger.logDebug("Find USB VeriFone adapter " + device.getVendorId() + " " + device.getProductId());
					break;
				}
				else if((4660 == device.getVendorId() || 807 == device.getVendorId())
						&& PaxProductId.contains(device.getProductId())){//PAX
					adapter = new PaxUsbAdapter(ctx, device);
					DebugLogger.logDebug("Find USB PAX adapter " + device.getVendorId() + " " + device.getProductId());
					break;
				}
				else if(12216 == device.getVendorId()){//PAX Android
					// The top nibble of the product ID decides the adapter. For 0x21A6, 0x21A6 &
					// 0xF000 = 0x2000, which is neither 0 nor 0x1000, so CDC is used. For 0x1102
					// the result is 0x1000, so the D230 CDC check decides. For 0x0101 the result
					// is 0, so the PAX library adapter is used.
					if ((device.getProductId() & 0xF000) != 0 && (device.getProductId() & 0xF000) != 0x1000){
						adapter = new UsbCdcAdapter("USB PAX Android ", ctx, device);
						DebugLogger.logDebug("Find USB PAX Android adapter " + device.getVendorId() + " " + device.getProductId());
					} else if (PaxProductId.PAX_D230_CDC.getValue() == (device.getProductId())) {
						adapter = new UsbCdcAdapter("USB PAX D230 CDC ", ctx, device);
						DebugLogger.logDebug("Find USB PAX D230 CDC adapter " + device.getVendorId() + " " + device.getProductId());
					} else{
						adapter = new PaxUsbAdapter(ctx, device);
						DebugLogger.logDebug("Find USB PAX adapter " + device.getVendorId() + " " + device.getProductId());
					}
					break;
				}
				else {
					// An unmatched device gets a CDC adapter only when it is the sole attached
					// device. Otherwise it is skipped, and the scan continues because there is no
					// break here.
					if (usbManager.getDeviceList().size() == 1) {
						DebugLogger.logDebug("Unknown device. Create CDC connection");
						adapter = new UsbCdcAdapter("USB Device ", ctx, device);
					}
					else {
						DebugLogger.logDebug("Unknown device.");
					}
				}
			}
			// Runs when no device matched, including a Verifone device whose probe open failed. It
			// takes whichever device the map iterates first.
			if (adapter == null && usbManager.getDeviceList().size() > 0) {
				for(final UsbDevice device: usbManager.getDeviceList().values()){
					DebugLogger.logDebug("Unknown device. Create CDC connection");
					adapter = new UsbCdcAdapter("USB Device ", ctx, device);
					break;
				}
			}
		}
		else {
			// Explicit-device mode uses the same vendor and product rules but never skips a device
			// and never probes it with openDevice.
			int productId = usbDevice.getProductId();
			int usbVendorId = usbDevice.getVendorId();
			if (4554 == usbVendorId && VerifoneProductId.contains(productId)) {
				DebugLogger.logDebug(tag + "Find USB VeriFone adapter " + usbVendorId + " " + productId);

				adapter = new UsbCdcAdapter("USB Verifone ", ctx, usbDevice);
				// the V200t composite device gets a disabled adapter
				if ( productId == VerifoneProductId.VxUART_V200t_Composite.getValue()) {
					adapter.setEnabled(false);
				}
			}
			else if((4660 == usbVendorId || 807 == usbVendorId) && PaxProductId.contains(productId))
			{		//PAX
				DebugLogger.logDebug(tag + "Find USB PAX adapter " + usbVendorId + " " + productId);
				adapter = new PaxUsbAdapter(ctx, usbDevice);
			}
			else if (12216 == usbVendorId) {//PAX Android
				if ((productId & 0xF000) != 0 && (productId & 0xF000) != 0x1000){
					DebugLogger.logDebug("Find USB PAX Android adapter " + usbVendorId + " " + productId);
					adapter = new UsbCdcAdapter("USB PAX Android ", ctx, usbDevice);
				}
				else if (PaxProductId.PAX_D230_CDC.getValue() == productId) {
					DebugLogger.logDebug("Find USB PAX D230 CDC adapter " + usbVendorId + " " + productId);
					adapter = new UsbCdcAdapter("USB PAX Android ", ctx, usbDevice);
				} else {
					DebugLogger.logDebug(tag + "Find USB PAX adapter " + usbVendorId + " " + productId);
					adapter = new PaxUsbAdapter(ctx, usbDevice);
				}
			} else  {
				DebugLogger.logDebug("Unknown device. Create CDC connection");
				adapter = new UsbCdcAdapter("USB Device ", ctx, usbDevice);
			}
		}
		return adapter;
	}

	/**
	 * Known PAX USB product IDs. contains accepts any of them, including the D230 pair 0x1101 and
	 * 0x1102.
	 */
	private enum PaxProductId {
		PAX_TRADITIONAL_1(0x101),
		PAX_TRADITIONAL_2(0x102),
		PAX_TRADITIONAL_3(0x103),
		PAX_TRADITIONAL_4(0x104),
		PAX_TRADITIONAL_5(0x105),
		PAX_TRADITIONAL_6(0x106),
		PAX_TRADITIONAL_7(0x107),
		PAX_TRADITIONAL_8(0x108),
		PAX_TRADITIONAL_9(0x109),
		PAX_TRADITIONAL_EXT_1(0x920B),
		PAX_TRADITIONAL_EXT_2(0x920D),
		PAX_TRADITIONAL_EXT_3(0x920F),
		PAX_D230(0x1101),
		PAX_D230_CDC(0x1102),

		ALL_PAX_ANDROID(0x21A6);


		private final int value;

		PaxProductId(int value) {
			this.value = value;
		}

		/**
		 * This is a linear scan over values(), which allocates a fresh array on each call.
		 */
		public static boolean contains(int id) {
			for (PaxProductId cmd : PaxProductId.values()) {
				if (cmd.getValue() == id) {
					return true;
				}
			}
			return false;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Known Verifone product IDs, checked only together with vendor 4554.
	 */
	private enum VerifoneProductId {
		VxUART_680 (0x0217),
		VxUART_520 (0x0218),
		VxUART_820 (0x0219),
		VxUART_805 (0x0220),
		VxUART_825 (0x0221),
		VxUART_52G (0x0222),
		VxUART_68C (0x0223),
		VxUART_68B (0x0225),
		VxUART_68W (0x0226),
		VxUART_52S (0x0227),
		VxUART_820D (0x0228),
		VxUART_805D (0x0229),
		VxUART_675 (0x022a),
		VxUART_68G (0x022b),
		VxUART_67G (0x022c),
		VxUART_6903G (0x022d),
		VxUART_685 (0x022e),
		VxUART_V200t_Composite (0xAAAA),
		VxUART_V200t_Serial (0x0300);

		private final int value;

		VerifoneProductId(int val) {
			this.value = val;
		}

		public static boolean contains(int id) {
			for (VerifoneProductId cmd: VerifoneProductId.values()) {
				if(cmd.getValue() == id){
					return true;
				}
			}
			return false;
		}

		public int getValue() {
			return value;
		}
	}

}
