/*
 * Registers seven binding use cases as Koin singletons, so every consumer within one Koin
 * container shares each instance; their constructor arguments are resolved by type through get()
 * from the loaded modules.
 */
package app.injection3

import app.binddevice.BindDeviceUseCase
import app.binddevice.GenerateBindingUseCase
import app.binddevice.GetCurrentBindDeviceAsFlowUseCase
import app.binddevice.GetCurrentBindDeviceUseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.binddevice.LoadBindDeviceUseCase
import app.binddevice.SaveBindingUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

internal object DependencyModule {

    fun createModule(): Module = module {
        // If any get() has no matching definition, Koin fails when this singleton is first
        // resolved.
        single { BindDeviceUseCase(get(), get(), get(), get(), get(), get()) }
        single { GetCurrentDeviceNumberUseCase(get()) }
        single { GetCurrentBindDeviceUseCase(get(), get(), get(), get()) }
        single { SaveBindingUseCase(get()) }
        single { GenerateBindingUseCase(get(), get(), get(), get(), get()) }
        single { LoadBindDeviceUseCase(get()) }
        single { GetCurrentBindDeviceAsFlowUseCase(get(), get()) }
    }

}
