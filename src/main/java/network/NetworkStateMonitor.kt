/*
 * Reports whether any network is connected. It keeps a LiveData that is refreshed from a
 * ConnectivityManager callback and offers a check that throws when offline.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.debt.search.NetworkContract
import kz.soldanor.trinity.common.model.BaseError

class NetworkStateMonitor(context: Context) : NetworkContract {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The initial value is computed at construction. It relies on connectivityManager being
     * declared above it.
     */
    private val onlineState: MutableLiveData<Boolean> = MutableLiveData(isOnline())
    private val online: LiveData<Boolean> = onlineState

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // postValue is used because callbacks arrive off the main thread. State is
                    // recomputed across all networks, so losing one of two networks still reports
                    // true.
                    onlineState.postValue(isOnline())
                }

                override fun onLost(network: Network) {
                    onlineState.postValue(isOnline())
                }
            })
    }

    fun getOnlineLiveData(): LiveData<Boolean> = online

    /**
     * Returns false when there are no networks.
     */
    override fun isOnline(): Boolean =
        connectivityManager.allNetworks.any { networkInfo ->
            connectivityManager.getNetworkInfo(networkInfo)?.isConnected ?: false
        }

    override fun checkConnection() {
        if (!isOnline()) throw BaseError.NoInternetError
    }
}
