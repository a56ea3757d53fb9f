/*
 * Looks up USB printers through UsbManager. getPrinters keeps printer-class devices and maps them
 * to PrinterInfo, while findPrinter wraps the device with a matching printerId in a
 * PrinterController over a USB connection.
 */
package usbprinter

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import printer3.PrinterInfo
import printer4.PrinterController
import usb.UsbDeviceMapper
import usb.connection.UsbConnectionManager

class UsbPrinterFinder(private val context: Context) {
    
    private val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    
    /**
     * A device counts if its own class or any interface class is the printer class, so a composite
     * device that declares printing only on an interface is still found.
     */
    private fun isPrinterDevice(device: UsbDevice): Boolean {
        // Check if device class is printer
        if (device.deviceClass == 0x07) { // USB_CLASS_PRINTER
            return true
        }
        
        // Check interfaces for printer class
        for (i in 0 until device.interfaceCount) {
            val usbInterface = device.getInterface(i)
            if (usbInterface.interfaceClass == 0x07) { // USB_CLASS_PRINTER
                return true
            }
        }
        
        return false
    }
    
    /**
     * No printer-class filter applies here: the first attached device of any class whose mapped id
     * matches is used, and null is returned when none matches.
     */
    fun findPrinter(printerId: String): PrinterController? {
        val usbDevice = usbManager.deviceList.values
            .firstOrNull { device ->
                UsbDeviceMapper.toDeviceInfo(device).printerId == printerId
            }
            ?: return null
        
        return PrinterController(printerId, UsbConnectionManager(context, usbDevice))
    }
    
    fun getPrinters(): List<PrinterInfo> = usbManager.deviceList.entries
        .filter { (_, value) -> isPrinterDevice(value) }
        .associate { it.key to it.value }
        .entries.map { UsbDeviceMapper.toDeviceInfo(it.value) }
}
