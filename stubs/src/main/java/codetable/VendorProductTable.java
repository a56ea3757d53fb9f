// Stand-in for the USB serial driver library's FTDI device table (not on Maven Central): every
// device of FTDI's vendor id.
package codetable;

public final class VendorProductTable {
    private static final int FTDI_VENDOR_ID = 0x0403;

    private VendorProductTable() {
    }

    public static boolean contains(int vendorId, int productId) {
        return vendorId == FTDI_VENDOR_ID;
    }
}
