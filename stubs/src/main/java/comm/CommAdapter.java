// Stand-in for the communication interface of the terminal vendor's "communication" library (the
// ISO-8583-style connector SDK of the BCC / ForteBank USB terminals; not on Maven Central). Only the
// members the app's adapters (ru.galtatra.communication.android.*) and the exchange task
// (app.pos.exchange.TransferTask / PosExchangeTask) use.
package comm;

/**
 * A byte channel to the payment terminal. initialize() reads the connection settings once;
 * open() fails until it has run; read() and write() return the number of bytes moved, or -1.
 */
public interface CommAdapter {

    /** Kind of link, used to map a failed connect to an exchange result. */
    enum CommType { TCPIPTYPE, BLUETOOTHTYPE, USBTYPE }

    /** Last error of the adapter. */
    enum CommError { OK, NO_INIT, ERR_OPEN, ERR_READ, ERR_WRITE }

    void setEnabled(boolean enabled);

    CommType getType();

    boolean initialize();

    CommError getError();

    boolean isOpen();

    boolean open();

    boolean close();

    void destroy();

    int read(byte[] buf);

    int write(byte[] buf);

    /**
     * (Re)establishes the link: reads the settings if not done yet, then opens the channel. An
     * already open channel counts as connected.
     */
    default boolean connect() {
        if (!initialize()) {
            return false;
        }
        return isOpen() || open();
    }
}
