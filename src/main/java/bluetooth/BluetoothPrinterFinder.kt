/*
 * Lists bonded Bluetooth devices whose major class may be a printer, and wraps a chosen one in a
 * PrinterController. getPairedPrinters returns an empty list when BLUETOOTH_CONNECT is not granted
 * on Android 12 or later, or when the adapter is missing or off. Each match becomes a PrinterInfo
 * whose port is the MAC address and whose printerId comes from that address. createPrinter passes
 * that port back to BluetoothPrinterConnection.
 */
package bluetooth

import android.Manifest
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import kz.soldanor.trinity.entity.ConnectionType
import printer3.PrinterInfo
import printer4.PrinterController

/**
 * Description: Находит сопряжённые Bluetooth-принтеры через bonded devices.
 */
class BluetoothPrinterFinder {
	fun getPairedPrinters(context: Context): List<PrinterInfo> {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
			ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
		) {
			return emptyList()
		}
		val result = mutableListOf<PrinterInfo>()
		val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
		val adapter = manager.adapter
		if (adapter == null || !adapter.isEnabled) {
			return result
		}
		val bonded: Set<BluetoothDevice> = adapter.bondedDevices
		bonded.forEach { device ->
			val cls = device.bluetoothClass
			// Devices with an UNCATEGORIZED major class are also kept, so any bonded device with
			// no class is listed.
			val printerLike = cls.majorDeviceClass == BluetoothClass.Device.Major.IMAGING ||
				cls.majorDeviceClass == BluetoothClass.Device.Major.UNCATEGORIZED
			if (printerLike) {
				result.add(device.toPrinterInfo())
			}
		}
		return result
	}

	fun createPrinter(printerInfo: PrinterInfo): PrinterController {
		return PrinterController(
			printerId = printerInfo.printerId,
			connectionManager = BluetoothPrinterConnection(address = printerInfo.port)
		)
	}

	private fun BluetoothDevice.toPrinterInfo(): PrinterInfo {
		// Each hex octet of the address is weighted by an increasing power of ten.
		val parts = Regex(":").split(address, 0).toTypedArray()
		var numericId = 0
		var multiplier = 1
		for (part in parts) {
			// For 00:11:22:33:44:55 the sum is 0 + 17·10 + 34·100 + 51·1000 + 68·10000 + 85·100000
			// = 9234570.
			numericId += part.toInt(16) * multiplier
			multiplier *= 10
		}
		return PrinterInfo(
			printerId = numericId.toString(),
			connectionType = ConnectionType.BLUETOOTH,
			name = name.orEmpty(),
			port = address
		)
	}
}
