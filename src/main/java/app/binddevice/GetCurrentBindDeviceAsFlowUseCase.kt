/*
 * Builds a stream of the currently bound device by feeding the latest access token, session id and
 * device number from preferences into the device repository's observe query.
 */
package app.binddevice

import app.base.SyncUseCase
import app.util.AppPreferences
import device.binding.BindDevice
import devicebinding.DeviceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class GetCurrentBindDeviceAsFlowUseCase constructor(
    private val preferences: AppPreferences,
    private val bindDeviceLocalGateway: DeviceRepository
) : SyncUseCase<Unit, Flow<BindDevice?>>() {

    override fun doWork(parameters: Unit): Flow<BindDevice?> {
        // flatMapLatest drops the inner streams whenever an outer value changes, so a new token
        // restarts the session and number streams; a null number is passed as empty.
        return preferences.observeAccessToken().flatMapLatest { accessToken ->
            preferences.observeSessionId().flatMapLatest { sessionId ->
                preferences.observeDeviceNumber().flatMapLatest { deviceNumber ->
                    bindDeviceLocalGateway.observeDevices(
                        accessToken,
                        sessionId,
                        deviceNumber.orEmpty()
                    )
                }
            }
        }
    }
}
