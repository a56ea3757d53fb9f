/*
 * Runs one request/response exchange, either by sending an encoded request over TCP to a remote
 * address or by showing a POS dialog and waiting for its result. exchange() first resets the
 * response and seeds it with identifiers, the command mode, a result of "0" and a forced-request
 * of "0" taken from the request, then picks the socket path when an address is set, otherwise the
 * dialog path. On the dialog path, onResult() stores the dialog outcome in savedFields and clears
 * busy, which releases the executor task that exchange() waits on. Both paths end in
 * applyResultCode(), which turns a flag value in SAF_FORCED_REQUEST into a SAF_RESULT code.
 */
package app.pos.exchange;

import androidx.fragment.app.FragmentManager;

import app.logging.DebugLogger;
import app.pos.codec.MessageCodec;
import app.pos.exchange.ExchangeMessage.SP_F_SAF_0;
import ru.galtatra.connector.posgui.DialogData;
import ru.galtatra.connector.posgui.PosDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * Exchanges request and response messages either with a remote server over TCP
 * or with a local POS dialog
 *
 * */
public class TerminalExchange implements PosDialogFragment.ResultListener {
    /* hosts the POS dialog fragment */
    private FragmentManager fragmentManager;
    /* remote server address; when set, requests are sent over a TCP socket */
    SocketAddress address;

    /**
     * True only while a non-info dialog awaits its result; set in exchange(), cleared in
     * onResult(), and polled by the executor task.
     */
    private AtomicBoolean busy = new AtomicBoolean(false);

    /**
     * Shared by all instances; the first constructor call creates it as a cached pool.
     */
    private static ExecutorService executor;

    /* dialog result fields, copied into the response */
    private ExchangeMessage savedFields = new ExchangeMessage();
    /* the current dialog */
    private PosDialogFragment dialog = null;
    /* last request and response */
    ExchangeMessage request;
    ExchangeMessage response;

    /**
     * Flag values for SAF_FORCED_REQUEST; bits 4, 5 and 6 (16, 32, 64) select a result code in
     * applyResultCode().
     */
    final int flagNone = 0;
    final int flagBit0 = 0x0001;
    final int flagBit1 = 0x0002;
    final int flagBit2 = 0x0004;
    final int flagBit3 = 0x0008;
    final int flagBit4 = 0x0010;
    final int flagBit5 = 0x0020;
    final int flagBit6 = 0x0040;

    /**
     * Copies the three stored dialog-result fields into the message, skipping any missing one so
     * the message keeps its own value for that key.
     */
    private void fillDefaults(ExchangeMessage message) {

        for (SP_F_SAF_0 field : new SP_F_SAF_0[] {
                SP_F_SAF_0.SAF_CMD_MODE1,
                SP_F_SAF_0.SAF_FORCED_REQUEST,
                SP_F_SAF_0.SAF_FORCED_RESPONSE })
        {
            if( ! savedFields.isMissing(field) ) {
                message.putString(field, savedFields.getString(field) );
            }
        }
    }

    private void applyResultCode(ExchangeMessage message) {

        // error codes
        if( ! message.isMissing(SP_F_SAF_0.SAF_FORCED_REQUEST) ) {

            // Stays 0 when parsing fails, and 0 matches no case, so the message is left unchanged.
            int flags = 0;
            try {
                flags = Integer.parseInt(message.getString(SP_F_SAF_0.SAF_FORCED_REQUEST) );
            } catch (NumberFormatException nfe) {
                DebugLogger.logError("Field " + SP_F_SAF_0.SAF_FORCED_REQUEST + "has wrong format");
            }

            // Only an exact value matches: "16" gives result "2", "32" gives "1", "64" gives "3";
            // a combination such as 48 matches no case and nothing changes.
            switch(flags) {
                // bit 4
                case flagBit4:
                    message.putString(SP_F_SAF_0.SAF_RESULT,"2" );
                    // Resets the flag field once it has been turned into a result code.
                    message.putString(SP_F_SAF_0.SAF_FORCED_REQUEST, "0" );
                break;

                // bit 5
                case flagBit5:
                    message.putString(SP_F_SAF_0.SAF_RESULT,"1" );
                    message.putString(SP_F_SAF_0.SAF_FORCED_REQUEST, "0" );
                break;

                // bit 6
                case flagBit6:
                    message.putString(SP_F_SAF_0.SAF_RESULT,"3" );
                    message.putString(SP_F_SAF_0.SAF_FORCED_REQUEST, "0" );
                break;
            }
        }
    }

    /**
     * PosDialogFragment.ResultListener realization
     * stores the dialog result and releases the waiting exchange
     *
     */

    @Override
    public void onResult(DialogData data) {
        // Stores the outcome under the same keys exchange() read from the request to build the
        // dialog, so fillDefaults() copies them into the response.
        savedFields.putString(SP_F_SAF_0.SAF_CMD_MODE1, data.getResultCode() );
        savedFields.putString(SP_F_SAF_0.SAF_FORCED_REQUEST,data.getParamsString() );
        savedFields.putString(SP_F_SAF_0.SAF_FORCED_RESPONSE,data.getText() );

        // Cleared only after the fields are stored, so the waiting task returns with the complete
        // result.
        busy.set(false);
    }

    public boolean isBusy() {
        return busy.get();
    }

    // constructor takes a hosting activity FragmentManager to show the POS dialog
    // and a destination socket address (to send requests remotely)
    public TerminalExchange(FragmentManager fm, SocketAddress addr) {
        // A null argument leaves the field null; a null address selects the dialog path in
        // exchange().
        if(fm != null) {
            fragmentManager = fm;
        }
        if(addr != null) {
            address = addr;
        }
        // instantiates executor only if not yet instantiated
        if(executor == null) {
            // Runs only while the shared executor is null, so every later instance reuses the same
            // pool.
            executor = Executors.newCachedThreadPool();
        }
    }

    /*
     * Sends the request to the remote server if an address is set,
     * otherwise shows it in the POS dialog; fills the response
     */
    public synchronized void exchange(ExchangeMessage req, ExchangeMessage res) {
        // Rejects bad input before any state is stored or the response is touched.
        if(req == null || req.isEmpty() || res == null) {
            throw new NullPointerException("Incorrect request or response");
        }

        // store link to request and response
        request = req;
        response = res;

        // Clearing first ensures the response holds only fields set during this exchange.
        if(!res.isEmpty()) {
            res.clear();
        }

        // Default card timeout in seconds, used when the request has no valid SAF_CARD_TIMEOUT.
        Integer timeoutSeconds = 30;

        ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();

        final SP_F_SAF_0 cmdMode = SP_F_SAF_0.SAF_CMD_MODE1;

        // A missing or non-positive command mode becomes 1, for example 0 becomes 1; the response
        // then echoes this normalized value.
        if(req.isMissing(cmdMode) || req.getInteger(cmdMode) < 1) {
            req.putInteger(cmdMode, 1);
        }

        // fill response with current request command data
        res.putString(SP_F_SAF_0.SAF_OPER_ID, req.getString(SP_F_SAF_0.SAF_OPER_ID));
        res.putString(SP_F_SAF_0.SAF_STAN, req.getString(SP_F_SAF_0.SAF_STAN));
        res.putString(SP_F_SAF_0.SAF_TERMINAL_ID, req.getString(SP_F_SAF_0.SAF_TERMINAL_ID));

        res.putInteger(cmdMode, req.getInteger(cmdMode));
        res.putString(SP_F_SAF_0.SAF_RESULT, "0");
        res.putString(SP_F_SAF_0.SAF_FORCED_REQUEST, "0");

        // set remote dialogs timeout
        if(!req.isMissing(SP_F_SAF_0.SAF_CARD_TIMEOUT)) {
            try {
                // For example "45" gives 45 seconds, which yields a 50000 ms socket read timeout
                // below.
                timeoutSeconds = Integer.valueOf( req.getString(SP_F_SAF_0.SAF_CARD_TIMEOUT) );
            } catch (NumberFormatException nfe) {
                DebugLogger.logError("Field " + SP_F_SAF_0.SAF_CARD_TIMEOUT + "has wrong format");
            }
        }

        if(address!=null){
            Socket socket = null;
            try {
                // prepare to send the request
                Integer timeoutMillis = timeoutSeconds * 1000;
                // The request is encoded into memory before any connection is opened, so an
                // encoding failure never opens a socket.
                MessageCodec.write(outputBytes,req);

                // send the request
                socket = new Socket();
                socket.setSoTimeout(timeoutMillis + 5000);
                // The connect timeout is a fixed 20 seconds, separate from the card timeout.
                socket.connect(address,20000);
                socket.getOutputStream().write(outputBytes.toByteArray());

                // The polling deadline equals the socket read timeout, card timeout plus 5
                // seconds.
                long timeout = System.currentTimeMillis() + timeoutMillis + 5000;

                loop:
                while(socket.isConnected() && !socket.isClosed() && timeout > System.currentTimeMillis()) {
                    // read the response once data is available, sleep otherwise
                    if(socket.getInputStream().available() > 0) {
                        // Reads a single message as soon as any byte is available and leaves the
                        // loop; if the deadline passes first, the response keeps the defaults set
                        // above.
                        MessageCodec.read(socket.getInputStream(), res);
                        break loop;
                    } else {
                        // Sleeping keeps the poll from spinning; an interrupt lands in the catch
                        // below.
                        Thread.sleep(100);
                    }
                }

                applyResultCode(res);
            } catch (Exception e) {
                // Any failure in connecting, writing, reading or sleeping is only logged, so the
                // response keeps the fields already set and exchange() returns normally.
                DebugLogger.logError(e.getMessage());
            } finally {
                try {
                    outputBytes.close();
                    if(socket != null) {
                        socket.close();
                    }
                } catch (IOException e) {
                    DebugLogger.logError(e.getMessage());
                }
            }
        }
        else if(fragmentManager != null){
            try {
                DialogData data = new DialogData();

                // Maps request fields onto the dialog, the reverse of the mapping in onResult().
                data.setType(req.getString(SP_F_SAF_0.SAF_CMD_MODE1));
                data.setParams(req.getString(SP_F_SAF_0.SAF_FORCED_REQUEST));
                data.setText(req.getString(SP_F_SAF_0.SAF_FORCED_RESPONSE));
                data.setTimeout(String.valueOf(timeoutSeconds));

                // The previous dialog is dismissed before a new one replaces it.
                if(dialog != null) {
                    dialog.dismissDialog();
                }
                dialog = new PosDialogFragment();
                dialog.setDialogData(data);

                // info dialogs get no result listener
                PosDialogFragment.ResultListener listen = null;
                if(data.getType() != DialogData.DialogType.DIALOG_TYPE_INFO) {
                    listen = this;
                }

                final PosDialogFragment.ResultListener listener = listen;
                // Set before the task is submitted, so the task's wait loop already sees it.
                busy.set(listener != null);

                /*
                    Show the dialog fragment
                *   and wait until onResult() clears the busy flag
                */

                final Future<Integer> modal = executor.submit(new Callable<Integer>(){
                    @Override
                    public Integer call() throws InterruptedException {
                        // The listener is attached on the executor thread just before showing, and
                        // it stays null for info dialogs.
                        dialog.setResultListener(listener);
                        dialog.show(fragmentManager,"myDialog");

                        // Polls every 100 ms until onResult() clears the flag.
                        while(isBusy()) {
                            Thread.sleep(100);
                        }
                        return 0;
                    }
                });

                // Info dialogs are not awaited: exchange() goes straight on to copy the stored
                // fields.
                if(data.getType() != DialogData.DialogType.DIALOG_TYPE_INFO) {
                    while(true) {
                        try {
                            // Polls the task in 100 ms steps with no overall limit, so exchange()
                            // blocks until the dialog reports a result.
                            modal.get(100, TimeUnit.MILLISECONDS);
                            break;
                        } catch (TimeoutException e) {
                            // keep waiting for the dialog result
                        }
                    }
                }

                // copy the dialog results into the response
                fillDefaults(res);
                // savedFields persists across calls, so fields from an earlier dialog result are
                // copied when a dialog sends none.
                applyResultCode(res);

            } catch (Exception e) {
                DebugLogger.logError(e.getMessage());
            } finally {
                try {
                    outputBytes.close();
                } catch (IOException e) {
                    DebugLogger.logError(e.getMessage());
                }
            }
        }
    }
}
