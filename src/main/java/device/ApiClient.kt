package device

import kotlinx.coroutines.flow.Flow

/**
 * Local source of the device bindings stored on this device, each with the outlet, warehouse and
 * cashbox it points at.
 */
interface ApiClient {

    /**
     * Emits the whole list again whenever the stored bindings change.
     */
    fun getAll(): Flow<List<BindDeviceDetail>>
}
