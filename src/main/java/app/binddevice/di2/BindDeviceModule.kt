/*
 * Registers with Koin the device-binding dependencies: a DeviceRegistrationApi chosen by login
 * state, and a DeviceRepository built over BindDeviceDaoProvider. module() hands the new Module to
 * BindDeviceModuleDefinition, whose invoke adds both definition objects as singles. Each object's
 * invoke pulls its inputs from the Koin scope when the type is first resolved, so AppPreferences,
 * Retrofit, NetworkContract and BindDeviceDaoProvider must be registered in some loaded module.
 */
package app.binddevice.di2

import app.binddevice.repository.BindDeviceRestApi
import app.binddevice.repository.StubBindDeviceRepository
import app.debt.search.NetworkContract
import app.device.BindDeviceDaoProvider
import app.device.BindDeviceRepositoryImpl
import app.util.AppPreferences
import devicebinding.DeviceRegistrationApi
import devicebinding.DeviceRepository
import kz.soldanor.trinity.binddevice.data.api.BindDeviceService
import retrofit2.Retrofit
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object BindDeviceModule {
    fun module() = module { BindDeviceModuleDefinition.invoke(this) }
    private object BindDeviceModuleDefinition : Function1<Module, Unit> {
        private object BindDeviceServiceDefinition : Function2<Scope, ParametersHolder, DeviceRegistrationApi> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceRegistrationApi {
                val preferences = scope.get(AppPreferences::class, null, null) as AppPreferences
                val deviceRegistrationApi: DeviceRegistrationApi
                // This check runs only once. As a single, the instance built on first resolution
                // is kept, so a later change in isLoggedIn does not switch between the stub and
                // the REST API.
                if (preferences.isLoggedIn) {
                    deviceRegistrationApi = StubBindDeviceRepository()
                } else {
                    // Retrofit creates the BindDeviceService proxy, and BindDeviceRestApi uses
                    // that proxy together with the resolved NetworkContract.
                    deviceRegistrationApi = BindDeviceRestApi((scope.get(Retrofit::class, null, null) as Retrofit)
                            .create(BindDeviceService::class.java), scope.get(NetworkContract::class, null, null) as NetworkContract)
                }
                return deviceRegistrationApi
            }
        }

        private object BindDeviceRepositoryDefinition : Function2<Scope, ParametersHolder, DeviceRepository> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceRepository {
                return BindDeviceRepositoryImpl(scope.get(BindDeviceDaoProvider::class, null, null) as BindDeviceDaoProvider)
            }
        }

        override fun invoke(receiver: Module) {
            receiver.single(definition = BindDeviceServiceDefinition)
            //Repository binding
            receiver.single(definition = BindDeviceRepositoryDefinition)
        }
    }
}
