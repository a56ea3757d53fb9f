// Stand-in for the label-printer vendor SDK's bound service (net.posprinter.service.PosprinterService),
// used by printer2/PrinterManager.kt through bindService. No printer SDK here: the service hands out
// no binder, so a client never gets onServiceConnected and prints nothing (as with no printer).
package net.posprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The printer service with no printer behind it. */
public class PosprinterService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
