// Stand-in for the USB serial driver library's listener type (not on Maven Central); the app only
// holds a field of it.
package usb.transport;

public interface UsbListener {
}
