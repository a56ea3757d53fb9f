// Stand-in for the label-printer vendor SDK's service binder (obfuscated package o20), which
// printer2/PrinterManager.kt casts the binder of net.posprinter.service.PosprinterService to.
// The stand-in service's binder implements it and keeps what is sent instead of printing it.
package o20;

import android.content.Context;

/** Port connection and data sending of the printer service. */
public interface PrinterBinder {
    void connectUsbPort(Context context, String port, PrintCallback callback);

    void sendData(PrintCallback callback, ProcessData processData);

    void disconnectCurrentPort(PrintCallback callback);
}
