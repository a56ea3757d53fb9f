/*
 * Koin module that registers the scales service, the USB scales finder and the device source as
 * singletons.
 */
package app.usb

import org.koin.core.module.Module
import org.koin.dsl.module
import scales.ScalesManager
import scales.ScalesService
import scales.UsbScalesFinder

object UsbModule {

    fun createModule(): Module = module {
        // Callers asking for ScalesService receive this ScalesManager; each single is built once
        // per container.
        single<ScalesService> { ScalesManager(preferences = get()) }
        single { UsbScalesFinder(context = get(), preferences = get()) }
        single<DeviceSource> { UsbDeviceSource(get()) }
    }
}
