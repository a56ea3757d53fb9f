package usb.transport;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import codetable.DeviceTypeTable;
import codetable.EncodedRangeTableA;
import codetable.EncodedRangeTableB;
import codetable.VendorProductTable;

/**
 * USB transport implementation
 */
public abstract class UsbTransport implements BulkChannel {
    // True if reading goes through a queued UsbRequest, false for bulkTransfer
    static final boolean useRequestQueue = true;

    // Background read thread using the UsbRequest queue
    // or bulkTransfer
    protected RequestReadThread requestThread;
    protected BulkReadThread bulkReadThread;

    // Background write thread
	private BulkWriteThread writeThread;

	// Device
	protected final UsbDevice device;

	// Handle of the opened device
	protected final UsbDeviceConnection connection;

	// Buffer pool
	protected UsbBufferPool buffers;

    protected UsbListener listener;
	
	// Set on creation; reads and writes return -1 while it is set
	protected boolean disconnected;

    protected boolean active;

	// Device port name
    private String portName = "";

    protected UsbConfig config;

    // Bulk read and write endpoints of the channel
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;

    /**
     * Create transport for an opened USB device
     *
     * @param device        - Android USB Device object
     * @param connection    - Opened USB device connection
     */
	public UsbTransport(UsbDevice device, UsbDeviceConnection connection){
        this.device         = device;
		this.connection     = connection;
        this.disconnected   = true;
		this.buffers        = new UsbBufferPool(useRequestQueue);
	}

    /**
     * Create USB Transport for the device
     *
     * @param device            - Android USB Device object
     * @param connection        - Opened USB device connection
     */
    public static UsbTransport open(UsbDevice device, UsbDeviceConnection connection){
        return openDevice(device, connection, -1);
    }

    /**
     * Create USB Transport for the device, or null if the device is not supported
     *
     * @param device            - Android USB Device object
     * @param connection        - Opened USB device connection
     * @param iface             - Interface index passed to the transport
     */
    public static UsbTransport openDevice(UsbDevice device, UsbDeviceConnection connection, int iface) {
        final int vid = device.getVendorId();
        final int pid = device.getProductId();

        // The checks run in a fixed order, and the first table that matches picks the transport. A
        // device listed in more than one table gets the earlier one. DeviceTypeTable is checked
        // against the whole device, and the others against vendor and product id.
        if(DeviceTypeTable.contains(device)) {
            return new FramedTransport(device, connection, iface);
        }

        if(EncodedRangeTableB.contains(vid, pid)) {
            return new CdcAcmTransport(device, connection, iface);
        }

        if(VendorProductTable.contains(vid, pid)) {
            return new FtdiTransport(device, connection, iface);
        }

        if(EncodedRangeTableA.contains(vid, pid)) {
            return new Pl2303Transport(device, connection, iface);
        }

        // any device with a CDC Data interface class
        if(hasCdcDataInterface(device)) {
            // The interface-class test comes last, so a device matched by a table keeps its own
            // transport even if it also exposes a CDC Data interface.
            return new CdcDataTransport(device, connection, iface);
        }

        // Null means no transport applies, and callers must check for it before use.
        return null;
    }

    // support communication with device by its CDC Data device interface class
    public static boolean hasCdcDataInterface(UsbDevice device) {
        int ifcount = device.getInterfaceCount();
        for(int i=0; i<=ifcount-1;i++) {
            UsbInterface iface = device.getInterface(i);
            // 0x0A is the USB CDC Data interface class, and one matching interface is enough.
            if(iface.getInterfaceClass() == 0x0A) return true;
        }
        return false;
    }

    private boolean isFramed() {
	    // Framed handling is chosen by the runtime class, so subclasses of FramedTransport get it
	    // too.
	    return (this instanceof FramedTransport);
    }

    // filter devices by their VID, PID
    public static boolean isSupported(UsbDevice device) {
        final int vid = device.getVendorId();
        final int pid = device.getProductId();

        // Keep the same tables as openDevice, so this returns true exactly when openDevice returns
        // a transport.
        if(DeviceTypeTable.contains(device)) return true;
        if(EncodedRangeTableB.contains(vid, pid)) return true;
        if(VendorProductTable.contains(vid, pid)) return true;
        if(EncodedRangeTableA.contains(vid, pid)) return true;
        // any cdc-data device
        if(hasCdcDataInterface(device)) return true;

        return false;
	}


    
	// standard read method 
	@Override
	public int readBulk(byte[] data, int offset, int length, int timeout) {
		if (disconnected)
            return -1;

        // nothing to transfer into
        if (data == null)
            return 0;
        
        // The result is bulkTransfer's: the number of bytes moved, or a negative value on failure
        // or timeout.
        return this.connection.bulkTransfer(this.inEndpoint, data, offset, length, timeout);
    }

    @Override
    public int readAll(byte[] data, int timeout) {
        if (disconnected)
            return -1;

        // nothing to transfer into
        if (data == null)
            return 0;

        // Reads into the array from index 0, up to its full length.
        return this.connection.bulkTransfer(this.inEndpoint, data, data.length, timeout);
    }

    @Override
    public int writeAll(byte[] data, int timeout) {
        if (!disconnected)
            // nothing to transfer
            if (data == null)
                return 0;
            else
                return this.connection.bulkTransfer(this.outEndpoint, data, data.length, timeout);
        else
            return -1;
    }

    @Override
    public int writeBulk(byte[] data, int offset, int length, int timeout) {
        if (!disconnected)
            // nothing to transfer
            if (data == null)
                return 0;
            else
                return this.connection.bulkTransfer(this.outEndpoint, data, offset, length, timeout);
        else
            return -1;
    }
    
	protected void stopReader() {
	    // Only the thread matching useRequestQueue is ever created, so only that one is stopped.
	    // Clearing the field lets startReader create a new one later.
	    if (useRequestQueue && requestThread != null) {
	        requestThread.stopThread();
	        requestThread = null;
        }
	    else if (!useRequestQueue && bulkReadThread != null) {
            bulkReadThread.stopThread();
            bulkReadThread = null;
        }
    }

    protected void stopWriter() {
		// Clearing the field lets startWriter create a new thread later.
		if (writeThread != null) {
		    writeThread.stopThread();
			writeThread = null;
		}
	}

	/**
	 * Set the listener for incoming channel data
     * Returns 0 on success, -1 while the disconnected flag is set
	 */
	public int listen(DataListener listener){
		if (disconnected) return -1;
        
		if(useRequestQueue){
		    // Without a request thread, the listener is not stored and no read is queued, yet 0 is
		    // still returned.
		    if (requestThread != null) {
                requestThread.setListener(listener);
                // Queues the first read. Each completed read re-queues itself in runOnce, so the
                // read chain starts here. The length 16384 matches that re-queue.
                requestThread.getRequest().queue(this.buffers.getRequestBuffer(), 16384);
            }
        }
		else {
            // startReader must have run first, because bulkReadThread is used here without a null
            // check.
            bulkReadThread.setListener(listener);
        }

		return 0;
	}

    /**
     *  Start read thread
     */
    protected void startReader() {
        // Does nothing if the thread already exists, so repeated calls start at most one reader.
        if(useRequestQueue && requestThread == null) {
            requestThread = new RequestReadThread(this);

            requestThread.start();
            // Returns only once the thread is alive, so the caller can pass it a request straight
            // away.
            while(!requestThread.isAlive()){
                // busy-wait until the thread is running
            }
        }
        else if(!useRequestQueue && bulkReadThread == null) {
            bulkReadThread = new BulkReadThread(this);

            bulkReadThread.start();
            while(!bulkReadThread.isAlive()){
                // busy-wait until the thread is running
            }
        }
    }

    /**
     *  Start write thread
     */
    protected void startWriter() {
        // Does nothing if a writer already exists.
        if(writeThread == null) {
            writeThread = new BulkWriteThread();

            writeThread.start();
            while(!writeThread.isAlive()){
                // busy-wait until the thread is running
            }
        }
    }

    protected void setEndpoints(UsbEndpoint in, UsbEndpoint out){
        inEndpoint = in;
        outEndpoint = out;
    }

    /**
     * Pass request and endpoint to the background threads
     * @param newRequest        - Read request (or its endpoint for bulkTransfer reading)
     * @param w                 - Write endpoint
     */
	protected void resubmit(UsbRequest newRequest, UsbEndpoint w) {
        // Precondition: startWriter and startReader must have run, because both threads are used
        // without null checks. With bulkTransfer reading, only the request's endpoint is kept.
        writeThread.setEndpoint(w);

        if(useRequestQueue)
            requestThread.setRequest(newRequest);
        else
            bulkReadThread.setEndpoint(newRequest.getEndpoint());
    }

    public abstract void close();
    public abstract boolean isOpen();
    public abstract void setBaudRate(int baudRate);
    public abstract void setDataBits(int dataBits);
    public abstract void setStopBits(int stopBits);
    public abstract void setParity(int parity);
    public abstract void setFlowControl(int flowControl);
    public abstract void reset();
    public abstract boolean isConnected();

    /** Separate read thread */
    protected class RequestReadThread extends IoThread {
        private final UsbTransport owner;
        private BulkChannel.DataListener listener;

        // Queued request reading the bulk endpoint into pool buffers
        private UsbRequest request;

        public RequestReadThread(UsbTransport parent) {
            this.owner = parent;
        }

        private void deliver(byte[] packet) {
            if (listener != null)
                listener.onData(packet);
        }

        @Override
        public void runOnce() {
            // wait for a completed request
            UsbRequest r = connection.requestWait();

            // bulk (2) IN (0x80) endpoint
            if(r != null
                    && r.getEndpoint().getType() == 2
                    && r.getEndpoint().getDirection() == 0x80){

                // The packet is taken before the buffer is reset and queued again below.
                byte[] packet = buffers.getRequestData();

                // framed channel: pass raw data on and deliver the unframed packet
                if(isFramed()) {
                    ((FramedTransport) owner).rawDataHandler.handle(packet);

                    buffers.resetRequestBuffer();

                    if (packet.length > 2) {
                        deliver(FramedTransport.unframe(packet));
                    }
                } else {
                    buffers.resetRequestBuffer();

                    deliver(packet);
                }

                // Re-queue
                request.queue(buffers.getRequestBuffer(), 16384);
            }
        }

        public UsbRequest getRequest() {
            return request;
        }

        public void setListener(DataListener listener) {
            this.listener = listener;
        }

        public void setRequest(UsbRequest request) {
            this.request = request;
        }
    }

    /** Separate read thread */
    protected class BulkReadThread extends IoThread {
        private final UsbTransport owner;

        // Bulk endpoint to read from
        private UsbEndpoint endpoint;
        private DataListener listener;

        public BulkReadThread(UsbTransport parent) {
            this.owner = parent;
        }

        private void deliver(byte[] packet) {
            if (listener != null)
                listener.onData(packet);
        }

        @Override
        public void runOnce() {
            int length = 0;

            if(this.endpoint != null)
                length = connection.bulkTransfer(this.endpoint, buffers.getReadBuffer(), 16384, 0);

            // Zero or negative results, including bulkTransfer errors, are dropped without notice.
            if (length > 0) {
                // copy the received bytes out of the read buffer
                byte[] packet = buffers.copyReadData(length);

                // framed channel: pass raw data on and deliver the unframed packet
                if (isFramed()) {
                    ((FramedTransport) owner).rawDataHandler.handle(packet);

                    // Same rule as the request reader: packets of 2 bytes or fewer reach only the
                    // raw handler.
                    if (packet.length > 2) {
                        deliver(FramedTransport.unframe(packet));
                    }
                } else {
                    deliver(packet);
                }
            }
        }

        public void setListener(DataListener listener) {
            this.listener = listener;
        }

        public void setEndpoint(UsbEndpoint endpoint) {
            this.endpoint = endpoint;
        }
    }

	/** 
	 * Separate write thread 
	 */
	private class BulkWriteThread extends IoThread {
		/**
		 * Stays null until resubmit sets it.
		 */
		private UsbEndpoint endpoint;

	    @Override
	    public void runOnce() {
            // outgoing data from the buffer pool is sent as is
	        byte[] packet = buffers.takeWriteData();

            // takeWriteData must not return null, because its length is read unchecked. Empty
            // arrays are skipped.
            if(packet.length > 0)
                connection.bulkTransfer(this.endpoint, packet, packet.length, 0);
	    }

        public void setEndpoint(UsbEndpoint endpoint) {
            this.endpoint = endpoint;
        }

    }

}
