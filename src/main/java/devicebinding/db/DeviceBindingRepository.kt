/*
 * Implements ApiClient over the device-binding DAO, fetched from the provider on each getAll call;
 * every list the Flow emits is converted to BindDeviceDetail models by
 * ProductDetailsMapper.toModels.
 */
package devicebinding.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.productdetails.mapper.ProductDetailsMapper
import device.ApiClient
import device.BindDeviceDetail

class DeviceBindingRepository(
    private val deviceBindingDaoProvider: DeviceBindingDaoProvider
) : ApiClient {

    override fun getAll(): Flow<List<BindDeviceDetail>> {
        return deviceBindingDaoProvider.getDeviceBindingDao().getAll().map { list ->
            ProductDetailsMapper.toModels(list)
        }
    }
}
