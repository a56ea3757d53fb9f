package usb.transport;

/**
 * Abstraction to transfer data through USB Bulk endpoint
 */
public interface BulkChannel {
    /**
     * Empty marker interfaces with no methods.
     */
    interface ReadTag {};
    interface WriteTag {};
    interface PayloadTag {};
    interface ControlTag {};
    interface TransferTag {};
    interface StatusTag {};

    /**
     * onData is called on the transport's background read thread, once per delivered packet.
     */
    public interface DataListener {
        void onData(byte[] data);
    }

    /**
     * read up to length bytes from the channel into data at offset
     * @return bytes read
     */
    int readBulk(byte[] data, int offset, int length, int timeoutMillis);

    /**
     * read up to buffer.length bytes from the channel
     * @return bytes read
     */
    int readAll(byte[] buffer, int timeoutMillis);

    /**
     * Write the whole buffer to the channel
     * @return bytes written
     */
    int writeAll(byte[] buffer, int timeoutMillis);

    /**
     * Write 'length' bytes from the buffer at offset to the channel
     * @return bytes written
     */
    int writeBulk(byte[] buffer, int offset, int length, int timeoutMillis);
}
