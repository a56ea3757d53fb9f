/*
 * Listens for Bluetooth broadcasts. On a found device, an adapter state change or the end of
 * discovery, it asks the PrinterManager2 from Koin's root scope to load its Bluetooth devices.
 */
package kz.soldanor.trinity.printer.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kz.soldanor.trinity.entity.ConnectionType
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import printer2.PrinterManager2
import org.koin.core.scope.Scope

class BluetoothReceiver : BroadcastReceiver(), KoinComponent {

    @OptIn(KoinInternalApi::class)
    private val scope: Scope by lazy { getKoin().scopeRegistry.rootScope }
    /**
     * Resolved lazily on the first broadcast, so Koin must be started before any matching intent
     * arrives.
     */
    private val connectionService: PrinterManager2 by lazy { scope.get(PrinterManager2::class, null, null) }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothDevice.ACTION_FOUND,
            BluetoothAdapter.ACTION_STATE_CHANGED,
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                connectionService.loadDevices(ConnectionType.BLUETOOTH)
            }
        }
    }
}
