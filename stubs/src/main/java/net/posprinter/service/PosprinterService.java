// Stand-in for the label-printer vendor SDK's bound service (net.posprinter.service.PosprinterService),
// used by printer2/PrinterManager.kt through bindService. No printer here: its binder takes the port it
// is asked to connect to, and keeps each batch of data sent to it as one printed job instead of sending it.
package net.posprinter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import o20.PrintCallback;
import o20.PrinterBinder;
import o20.ProcessData;

/** The label printer's service: what it was sent, by port. */
public class PosprinterService extends Service {

    /** One batch of data sent to a port. */
    public static final class Job {
        public final String port;
        public final byte[] data;

        Job(String port, byte[] data) {
            this.port = port;
            this.data = data;
        }
    }

    private static final List<Job> PRINTED = new ArrayList<>();

    /** Every job sent so far, oldest first. */
    public static synchronized List<Job> printed() {
        return new ArrayList<>(PRINTED);
    }

    private final PortBinder binder = new PortBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Connects to one port at a time; data sent with no port connected fails. */
    private static final class PortBinder extends Binder implements PrinterBinder {
        private String port;

        @Override
        public void connectUsbPort(Context context, String port, PrintCallback callback) {
            this.port = port;
            if (port == null || port.isEmpty()) {
                callback.onFailure();
            } else {
                callback.onSuccess();
            }
        }

        @Override
        public void sendData(PrintCallback callback, ProcessData processData) {
            if (port == null || port.isEmpty()) {
                callback.onFailure();
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] chunk : processData.processDataBeforeSend()) {
                out.write(chunk, 0, chunk.length);
            }
            synchronized (PosprinterService.class) {
                PRINTED.add(new Job(port, out.toByteArray()));
            }
            callback.onSuccess();
        }

        @Override
        public void disconnectCurrentPort(PrintCallback callback) {
            port = null;
            callback.onSuccess();
        }
    }
}
