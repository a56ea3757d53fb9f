package app.binddevice.di2

import app.binddevice.repository.BindDeviceRestApi
import app.binddevice.repository.StubBindDeviceRepository
import app.debt.search.NetworkContract
import app.device.BindDeviceDatabase
import app.device.BindDeviceRepositoryImpl
import app.util.AppPreferences
import devicebinding.DeviceRegistrationApi
import devicebinding.DeviceRepository
import kz.soldanor.trinity.binddevice.data.api.BindDeviceService
import p30.b_2
import p30.d_2
import p30.e_2
import retrofit2.Retrofit

object BindDeviceModule {
    fun module() = y30.b { BindDeviceModuleDefinition.invoke(this) }
    private object BindDeviceModuleDefinition : Function1<s30.a_2, Unit> {
        private object BindDeviceServiceDefinition : Function2<w30.a_2, t30.a_2, DeviceRegistrationApi> {
            override fun invoke(scope: w30.a_2, parameters: t30.a_2): DeviceRegistrationApi {
                // A missing or differently typed AppPreferences makes this cast throw instead of
                // yielding null.
                val preferences = scope.e(AppPreferences::class, null, null) as AppPreferences
                val deviceRegistrationApi: DeviceRegistrationApi
                // Logged-in users get StubBindDeviceRepository, built without Retrofit or
                // NetworkContract. Only logged-out users get the REST-backed API.
                if (preferences.isLoggedIn()) {
                    deviceRegistrationApi = StubBindDeviceRepository()
                } else {
                    // Retrofit generates the BindDeviceService implementation here, so Retrofit
                    // and NetworkContract must be resolvable whenever the user is logged out.
                    deviceRegistrationApi = BindDeviceRestApi((scope.e(Retrofit::class, null, null) as Retrofit)
                            .create(BindDeviceService::class.java), scope.e(NetworkContract::class, null, null) as NetworkContract)
                }
                return deviceRegistrationApi
            }
        }

        private object BindDeviceRepositoryDefinition : Function2<w30.a_2, t30.a_2, DeviceRepository> {
            override fun invoke(scope: w30.a_2, parameters: t30.a_2): DeviceRepository {
                return BindDeviceRepositoryImpl(scope.e(BindDeviceDatabase::class, null, null) as BindDeviceDatabase)
            }
        }

        override fun invoke(receiver: s30.a_2) {
            val serviceDefinition = b_2<DeviceRegistrationApi>(null, null, DeviceRegistrationApi::class)
            serviceDefinition.n(BindDeviceServiceDefinition)
            serviceDefinition.o(d_2.Single)
            receiver.a(serviceDefinition, e_2(false, false))
            //Repository binding
            val repositoryDefinition = b_2<DeviceRepository>(null, null, DeviceRepository::class)
            repositoryDefinition.n(BindDeviceRepositoryDefinition)
            repositoryDefinition.o(d_2.Single)
            receiver.a(repositoryDefinition, e_2(false, false))
        }
    }
}
