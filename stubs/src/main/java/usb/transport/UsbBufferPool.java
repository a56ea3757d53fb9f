// Stand-in for the USB serial driver library's buffer pool (not on Maven Central): one request
// buffer for queued reads, one read buffer for bulkTransfer reads, and a queue of pending writes.
package usb.transport;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

public class UsbBufferPool {
    private static final int BUFFER_SIZE = 16384;

    private final ByteBuffer requestBuffer = ByteBuffer.allocate(BUFFER_SIZE);
    private final byte[] readBuffer = new byte[BUFFER_SIZE];
    private final LinkedBlockingQueue<byte[]> writeQueue = new LinkedBlockingQueue<>();

    public UsbBufferPool(boolean useRequestQueue) {
    }

    public ByteBuffer getRequestBuffer() {
        return requestBuffer;
    }

    /** The bytes received into the request buffer since its last reset. */
    public byte[] getRequestData() {
        return Arrays.copyOf(requestBuffer.array(), requestBuffer.position());
    }

    public void resetRequestBuffer() {
        requestBuffer.clear();
    }

    public byte[] getReadBuffer() {
        return readBuffer;
    }

    public byte[] copyReadData(int length) {
        return Arrays.copyOf(readBuffer, length);
    }

    public void putWriteData(byte[] data) {
        writeQueue.offer(data);
    }

    /** Waits for the next pending write; an interrupted wait gives an empty array. */
    public byte[] takeWriteData() {
        try {
            return writeQueue.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new byte[0];
        }
    }
}
