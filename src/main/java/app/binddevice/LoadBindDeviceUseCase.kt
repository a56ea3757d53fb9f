/*
 * Reads one stored device binding by its local id on the IO dispatcher.
 */
package app.binddevice

import app.base.UseCase
import device.binding.BindDevice
import devicebinding.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class LoadBindDeviceUseCase(private val bindDeviceLocalGateway: DeviceRepository) :
    UseCase<LoadBindDeviceUseCase.Param, BindDevice?>()
{

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * The repository result is passed through unchanged, so a null from findDevice reaches the
     * caller as null.
     */
    override suspend fun doWork(parameters: Param): BindDevice? {
       return bindDeviceLocalGateway.findDevice(parameters.bindDeviceId)
    }

    data class Param(val bindDeviceId: String)

}
